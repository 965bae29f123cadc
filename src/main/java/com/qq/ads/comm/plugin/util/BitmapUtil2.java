/*
 * Decodes images into Bitmaps and GIF Movies, and sizes decoded bitmaps to fit an ImageView.
 * loadPathInto drives the main path: a bounds-only decode reads the image size, computeTargetSize
 * turns the view's measured or layout size (falling back to screen size) into a ViewSize,
 * calculateInSampleSize picks a subsampling ratio for a second, real decode, and scaleBitmap
 * resizes exactly when the ViewSize is marked scaled. decodeMovie calls isGif to check the file
 * header before reading the whole file. Most failures are logged and yield null or false rather
 * than throwing.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class BitmapUtil2 {

  /**
   * Returns the rounded ratio of image size to requested size on whichever axis needs more
   * reduction, or 1 when the image already fits both bounds. options must already hold
   * outWidth/outHeight from a bounds-only decode. Example: a 4000x3000 image with a 1080x1920
   * request gives width ratio round(3.70)=4 and height ratio round(1.56)=2, so the result is 4.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options,
      int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int sampleRatio = 1;
    if (height > reqHeight || width > reqWidth) {
      final int widthRatio = Math.round(width * 1.0f
          / reqWidth);
      final int heightRatio = Math.round(height * 1.0f
          / reqHeight);

      // Use the larger of the two ratios as inSampleSize value.
      sampleRatio = Math.max(widthRatio, heightRatio);
    }

    return sampleRatio;
  }

  /**
   * Returns null for a non-positive id or when decoding throws; the exception is logged, not
   * rethrown.
   */
  public static Bitmap decodeResource(Context context, int resId) {
    Bitmap bitmap = null;
    if (resId > 0) {
      try {
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
      } catch (Exception e) {
        PluginLogger.log(e.getMessage(), e);
      }
    }
    return bitmap;
  }

  /**
   * A null source or a zero target size returns the source unchanged, as does an exact size match.
   * Otherwise x and y are scaled independently with filtering, so aspect ratio is not kept:
   * 200x100 to 100x100 uses factors 0.5 and 1.0.
   */
  public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {
    if (src == null || newWidth == 0 || newHeight == 0) {
      return src;
    }
    int width = src.getWidth();
    int height = src.getHeight();
    if (width == newWidth && height == newHeight) {
      return src;
    }

    Matrix matrix = new Matrix();
    matrix.postScale((float) newWidth / width, (float) newHeight / height);
    return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
  }

  /**
   * file must be non-null, since its path is read directly.
   */
  public static Bitmap loadFileInto(File file, ImageView view) {
    return loadPathInto(file.getAbsolutePath(), view);
  }

  public static Bitmap loadPathInto(String path, ImageView view) {
    // The same options object serves both decodes, so RGB_565 carries over to the real decode.
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    // With inJustDecodeBounds set, this decode only fills outWidth/outHeight and allocates no
    // pixels.
    BitmapFactory.decodeFile(path, options);
    ViewSize viewSize = computeTargetSize(view, options.outWidth, options.outHeight);
    options.inSampleSize = calculateInSampleSize(options, ViewSize.getWidth(viewSize), ViewSize.getHeight(viewSize));
    // Must be reset, otherwise the second decode also returns no bitmap.
    options.inJustDecodeBounds = false;
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
    // Only when computeTargetSize derived one side from the aspect ratio and the known side is
    // smaller than the image is the subsampled bitmap resized to the exact target; otherwise it is
    // returned at its subsampled size.
    if (ViewSize.isScaled(viewSize)) {
      return BitmapUtil2.scaleBitmap(bitmap, ViewSize.getWidth(viewSize), ViewSize.getHeight(viewSize));
    }

    return bitmap;

  }

  /**
   * Null, empty or undecodable input yields null; decode exceptions are logged.
   */
  public static Bitmap decodeBytes(byte[] bytes) {
    Bitmap bmp = null;
    if (bytes != null) {
      int size = bytes.length;

      if (size > 0) {

        try {
          bmp = BitmapFactory.decodeByteArray(bytes, 0, size);
        } catch (Exception e) {
          PluginLogger.log(e.getMessage(), e);
        }
      }
    }

    return bmp;
  }

  /**
   * Reads the whole file into memory in 1 KB chunks only after isGif accepts its header. Returns
   * null for a non-GIF, a read or decode failure, or a movie with zero width or height. The start
   * time is taken before the header check, so the logged elapsed time includes it.
   */
  public static Movie decodeMovie(File file) {
    long start = System.currentTimeMillis();
    if (isGif(file)) {
      Movie movie;
      FileInputStream inputStream = null;
      ByteArrayOutputStream bos = null;
      try {
        inputStream = new FileInputStream(file);
        bos = new ByteArrayOutputStream(1024);
        byte[] buff = new byte[1024];
        int len;
        while ((len = inputStream.read(buff)) > 0) {
          bos.write(buff, 0, len);
        }
        bos.flush();
        byte[] pic = bos.toByteArray();

        movie = Movie.decodeByteArray(pic, 0, pic.length);
      } catch (Throwable e) {
        PluginLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 37) + e.getMessage(), e);
        movie = null;
      } finally {
        if (inputStream != null) {
          try {
            inputStream.close();
          } catch (Exception e) {
            PluginLogger.log(e.getMessage(), e);
          }
        }
        if (bos != null) {
          try {
            bos.close();
          } catch (Exception e) {
            PluginLogger.log(e.getMessage(), e);
          }
        }
      }

      if (movie == null) {
        return movie;
      }

      long end = System.currentTimeMillis();


      float fileSizeKB = file.length() / 1024f;
      int width = movie.width(), height = movie.height();
      // Logs size in KB, dimensions, duration, elapsed milliseconds and the file path.
      PluginLogger.log(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 40), fileSizeKB, width, height, movie.duration(), (end - start), file.getAbsoluteFile()), new Object[0]);

      // A zero-dimension movie is logged and falls through to return null.
      if (width == 0 || height == 0) {
        PluginLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 145) + width + Base64DecryptUtils.decrypt(new byte[]{}, 44) + height);
      } else {
        return movie;
      }
    }
    return null;
  }

  /**
   * Uses the view's measured size, else positive layout params. When the image size is known and
   * exactly one side is WRAP_CONTENT while the other is known, the wrapped side comes from the
   * aspect ratio and scaled is set if the known side is smaller than the image. Example: width
   * 540, height wrap, image 1080x720 gives h = round(540*720/1080) = 360, scaled true.
   */
  public static ViewSize computeTargetSize(ImageView imageView, int imageWidth, int imageHeight) {
    int w = 0, h = 0;
    ViewSize viewSize = new ViewSize();
    if (imageView != null) {
      w = imageView.getWidth();
      h = imageView.getHeight();
      ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
      if (layoutParams != null) {
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so only explicit pixel sizes pass
        // the > 0 test.
        if (w <= 0 && layoutParams.width > 0) {
          w = layoutParams.width;
        }

        if (h <= 0 && layoutParams.height > 0) {
          h = layoutParams.height;
        }

        if (imageWidth > 0 && imageHeight > 0) {
          if (w > 0 && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            h = Math.round(w * imageHeight / (float) imageWidth);
            ViewSize.setScaled(viewSize, w < imageWidth);

          } else if (h > 0 && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            w = Math.round(h * imageWidth / (float) imageHeight);
            ViewSize.setScaled(viewSize, h < imageHeight);
          }
        }
      }
    }

    // A null view or still-unknown side falls back to the screen dimension from the SDK context.
    Context context = SdkContext.getInstance().getContext();

    if (w <= 0) {
      w = SdkConfigUtil.getScreenWidth(context);
    }

    if (h <= 0) {
      h = SdkConfigUtil.getScreenHeight(context);
    }
    ViewSize.setWidth(viewSize, w);
    ViewSize.setHeight(viewSize, h);
    return viewSize;
  }

  /**
   * bmp must be non-null. Recycling happens right after compression, so with recycle true the
   * caller must not use bmp afterwards.
   */
  public static byte[] toPngBytes(Bitmap bmp, boolean recycle) {

    ByteArrayOutputStream bos = new ByteArrayOutputStream();

    bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);

    if (recycle) {

      bmp.recycle();

    }

    byte[] bytes = bos.toByteArray();

    try {

      bos.close();

    } catch (Exception e) {
      PluginLogger.log(e.getMessage(), e);
    }

    return bytes;

  }

  /**
   * Returns true only for a file of at least 6 bytes whose first six bytes are "GIF87a" or
   * "GIF89a"; null, missing, short or unreadable files return false after a log.
   */
  public static boolean isGif(File file) {
    boolean isGif = false;

    if (file == null) {

      PluginLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 63));

    } else if (!file.exists()) {
      PluginLogger.log(file.getAbsolutePath() + HexDecryptUtils.decrypt(new byte[]{}, 141));
    } else if (file.length() < 6) {

      PluginLogger.log(file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 69) + file.length());

    } else {
      FileInputStream inputStream = null;

      try {

        inputStream = new FileInputStream(file);

        final byte[] bytes = new byte[6];

        // A single read can return fewer than 6 bytes; that case is logged and treated as not a
        // GIF.
        final int got = inputStream.read(bytes);

        if (got < 6) {
          PluginLogger.log(file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 194) + got + HexDecryptUtils.decrypt(new byte[]{}, 97));
        } else {
          if (bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F' && bytes[3] == '8' && (bytes[4] == '7' || bytes[4] == '9') && bytes[5] == 'a') {
            isGif = true;
          }
        }

      } catch (Exception e) {
        PluginLogger.log(e.getMessage(), e);
      } finally {

        if (inputStream != null) {
          try {
            inputStream.close();
          } catch (Exception e) {
            PluginLogger.log(e.getMessage(), e);
          }
        }

      }
    }

    return isGif;
  }

  /**
   * Mutable result of computeTargetSize: target width and height in pixels, plus whether
   * loadPathInto must resize after subsampling. The static accessors take the instance as a
   * parameter, and the setters return the value written.
   */
  public static class ViewSize {
    public int width;
    public int height;
    public boolean scaled;

    public static int getWidth(ViewSize viewSize) {
      return viewSize.width;
    }

    public static int setWidth(ViewSize viewSize, int width) {
      viewSize.width = width;
      return width;
    }

    public static boolean setScaled(ViewSize viewSize, boolean scaled) {
      viewSize.scaled = scaled;
      return scaled;
    }

    public static int getHeight(ViewSize viewSize) {
      return viewSize.height;
    }

    public static int setHeight(ViewSize viewSize, int height) {
      viewSize.height = height;
      return height;
    }

    public static boolean isScaled(ViewSize viewSize) {
      return viewSize.scaled;
    }

    public final int getWidth() {
      return width;
    }

    public final int getHeight() {
      return height;
    }
  }
}
