/*
 * Turns Base64 text into Android bitmaps, optionally resized, and looks up drawables by resource
 * name. decodeScaledBitmap builds on decodeBitmap, and each method returns null instead of a
 * result when the input is empty or unusable.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class BitmapUtils {

  /**
   * Null or empty text and a zero-length decoded array give null, and BitmapFactory itself returns
   * null when the bytes are not a decodable image.
   */
  public static Bitmap decodeBitmap(String str) {
    if (!TextUtils.isEmpty(str)) {
      byte[] bytes = Base64.decode(str, Base64.DEFAULT);
      if (bytes != null && bytes.length > 0) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      }
    }
    return null;
  }

  public static Bitmap decodeScaledBitmap(String str, int w, int h) {
    Bitmap rawBitmap = decodeBitmap(str);
    if (rawBitmap != null) {
      // A non-positive target in either dimension means no scaling, and an image already at the
      // exact size is returned unchanged.
      if (w <= 0 || h <= 0 || (rawBitmap.getWidth() == w && rawBitmap.getHeight() == h)) {
        return rawBitmap;
      }

      Bitmap scaledBitmap = Bitmap.createScaledBitmap(rawBitmap, w, h, true);
      // createScaledBitmap can return the same object when no change is needed, so the source is
      // recycled only when a new bitmap was made; recycling the returned bitmap would leave the
      // caller with an unusable one.
      if (scaledBitmap != rawBitmap) {
        rawBitmap.recycle();
      }
      return scaledBitmap;
    }
    return null;
  }

  public static Drawable getDrawableByName(Context context, String name) {
    if (context != null && !TextUtils.isEmpty(name)) {
      Resources res = context.getResources();
      if (res != null) {
        String type = Base64DecryptUtils.decrypt(new byte[]{}, 15);
        try {
          int resId = res.getIdentifier(name, type, context.getPackageName());
          // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws, so that case
          // lands in the catch and the method returns null.
          return res.getDrawable(resId);
        } catch (Exception e) {
          ErrorLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 97));
        }
      }
    }
    return null;
  }
}
