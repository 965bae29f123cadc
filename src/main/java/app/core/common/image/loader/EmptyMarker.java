/*
 * Fetches images by key (a URL string), downloads them through the HTTP client, shrinks them,
 * writes the compressed bytes to a private app directory, and keeps a key-to-file-path map in an
 * LRU cache so later loads decode from disk. While a download is in flight, further requests for
 * the same key join a listener set in pendingListeners instead of starting another download. When
 * the download ends, notifyBitmap or notifyError delivers the result to every listener in that set
 * on the UI handler, then drops the key. Most static helpers forward to instance methods or expose
 * fields to the anonymous callbacks. The shared instance comes from getHolder.
 */
package app.core.common.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.AltComponentKey;
import http.Call;
import http.EventTracker;
import http.HttpRequest;
import http.HttpResponse;

import app.core.common.image.task.BackgroundTask;
import app.core.common.image.task.TaskExecutor;
import app.core.common.utils.config.Logger2;
import app.core.store.util.UiHandler;

public class EmptyMarker extends app.dialog.base.EmptyMarker {

    /**
     * Every download in load is sent through newRequest(call).enqueue on this object.
     */
    public AltComponentKey componentKey = new AltComponentKey();

    /**
     * Callbacks come from notifyBitmap and notifyError on the UI handler, but loadFromCache may
     * call onFailure directly on its background task thread or on the caller's thread.
     */
    public interface ResponseListener {
        void onBitmap(String uri, Bitmap bitmap);

        void onFailure(String uri, String message);
    }

    /**
     * Maps a key to the absolute path of its saved file, up to 500 entries; LruCache counts each
     * entry as one by default. Evicting an entry drops only the mapping, and the file stays on
     * disk until prepareDir clears the directory.
     */
    public LruCache<String, String> cache = new LruCache<>(500);

    /**
     * A key is present only while its download is in flight; removeKey deletes it after
     * notification. Listeners are added to the plain HashSet on the caller's thread and read on
     * the UI thread.
     */
    public ConcurrentHashMap<String, Set<ResponseListener>> pendingListeners = new ConcurrentHashMap<>();

    @Deprecated
    public EmptyMarker() {
        new LruCache<>(500);
    }

    /**
     * Chooses the unit by thresholds. For example, 1536 falls below 1024 * 1024, so it formats
     * 1536 / 1024D = 1.5 with the pattern and appends the second-tier suffix. Zero returns the
     * fixed string without formatting, and negative sizes take the first branch.
     */
    public static String formatSize(long size) {
        DecimalFormat formatter = new DecimalFormat(Base64DecryptUtils.decrypt(new byte[]{}, 225));
        String sizeStr = Base64DecryptUtils.decrypt(new byte[]{}, 198);
        if (size == 0) {
            return sizeStr;
        } else if (size < 1024) {
            sizeStr = formatter.format((double)size) + HexDecryptUtils.decrypt(new byte[]{}, 183);
        } else if (size < 1024 * 1024) {
            sizeStr = formatter.format(size / 1024D) + Base64DecryptUtils.decrypt(new byte[]{}, 209);
        } else if (size < 1024 * 1024 * 1024) {
            sizeStr = formatter.format(size / 1024D / 1024D) + HexDecryptUtils.decrypt(new byte[]{}, 133);
        } else {
            sizeStr = formatter.format(size / 1024D / 1024D / 1024D) + HexDecryptUtils.decrypt(new byte[]{}, 62);
        }

        return sizeStr;
    }

    /**
     * Returns nothing; the result reaches responseListener later, either from the cache, by
     * joining an in-flight download for the same key, or through a new download.
     */
    public void load(final Context context, final String key, final ResponseListener responseListener) {
        // isCached decodes the whole file to test it, so a hit costs one decode here and another
        // in loadFromCache.
        if (this.isCached(key)) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 200) + key);
            loadFromCache(key, responseListener);
        } else if (pendingListeners.containsKey(key)) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 228), Base64DecryptUtils.decrypt(new byte[]{}, 217) + key);
            // Joining the existing set means the pending notifyBitmap or notifyError call will
            // also reach this listener.
            Set<ResponseListener> listeners = pendingListeners.get(key);
            if (listeners == null) listeners = new HashSet<>();
            listeners.add(responseListener);
        } else {
            try {
                String targetUrl = key;
                // lastIndexOf returns -1 when the separator is absent, giving index 0, so the key
                // is used unchanged.
                int index = key.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 20)) + 1;
                if (index > 0) {
                    String lastPath = key.substring(index);
                    // Only the last segment is encoded, and only when isUrl finds a match in it;
                    // the prefix up to and including the separator is kept as is.
                    if (isUrl(lastPath)) lastPath = URLEncoder.encode(lastPath, HexDecryptUtils.decrypt(new byte[]{}, 16)); //先编码再加载
                    targetUrl = key.substring(0, index)+lastPath;
                }

                HttpRequest.ALiYunUploader request = new HttpRequest.ALiYunUploader();
                request.init();
                request.setUrl(targetUrl);
                HttpRequest call = request.execute();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 37), Base64DecryptUtils.decrypt(new byte[]{}, 15) + key);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 111) + targetUrl);

                // The key is registered before enqueue so that even a quick callback finds it;
                // notifyBitmap and notifyError do nothing for unregistered keys.
                Set<ResponseListener> listeners = new HashSet<>();
                listeners.add(responseListener);
                pendingListeners.put(key, listeners);
                componentKey.newRequest(call).enqueue(new EventTracker() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Every listener waiting on this key receives the failure, with the
                        // exception message appended.
                        templateReady(EmptyMarker.this, key, Base64DecryptUtils.decrypt(new byte[]{}, 201) + e.getMessage());
                    }

                    @Override
                    public void onSuccess(Call call, final HttpResponse response) {
                        try {
                            byte[] data = response.body().bytes();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A bounds-only decode fills outWidth and outHeight without allocating
                            // pixels, and refreshEnabled reads only those two values.
                            options.inJustDecodeBounds = true;
                            ByteArrayInputStream input = new ByteArrayInputStream(data);
                            BitmapFactory.decodeStream(input, null, options);
                            input.close();
                            // Estimates how many 80 KB blocks the data spans beyond the first. For
                            // example, 409600 bytes / 81920 = 5, minus 1 gives 4.
                            int need = data.length / (80 * 1024) - 1;
                            // Caps the decode at about 262144 pixels. For a 2048x1536 image:
                            // 3145728 / 262144 = 12, sqrt is about 3.46, ceil gives 4, which is
                            // already a power of two, so the decode is 512x384.
                            final int iSize = refreshEnabled(options, -1, 262144);
                            options.inSampleSize = iSize;
                            if (iSize > 1) {
                                // Recomputes the estimate for the reduced image by dividing the
                                // byte count by the square of the sample size. With the 4 above:
                                // 409600 / 16 = 25600, which is under 81920, so 0 - 1 = -1.
                                need = data.length / (iSize * iSize) / (80 * 1024) - 1;
                            }
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 128),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 219) + appVersion(data.length));
                            if (need > 1) {
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 241),
                                        HexDecryptUtils.decrypt(new byte[]{}, 238) + options.inSampleSize);
                            }
                            options.inJustDecodeBounds = false;
                            // A downsampled or at least 80 KB image is decoded and recompressed.
                            // Otherwise the image is small and at full size, and its raw bytes are
                            // saved as they are.
                            if (iSize >= 2 || need >= 0) {
                                ByteArrayInputStream input2 = new ByteArrayInputStream(data);
                                Bitmap bitmap = BitmapFactory.decodeStream(input2, null, options);
                                input2.close();
                                if (bitmap != null) {
                                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 176));
                                    // compressVia writes the recompressed bytes and records the
                                    // path in the cache. Its returned bitmap is not used, so
                                    // listeners get copies of the bitmap decoded here.
                                    compressVia(EmptyMarker.this, context, 90, key, bitmap);
                                    if (bitmap != null) {
                                        // notifyBitmap gives each listener its own copy and
                                        // recycles this bitmap afterwards.
                                        apiClient(EmptyMarker.this, key, bitmap);
                                        return;
                                    }
                                }
                            } else {
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 202));
                                // After saveFile succeeds, the cache maps key to the saved path.
                                // If it hit an IOException there is no mapping, and the null path
                                // passed to new File throws, which the catch below turns into
                                // notifyError.
                                intervalStart(EmptyMarker.this, context, key, data);
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 194),
                                        HexDecryptUtils.decrypt(new byte[]{}, 222) + (String) countTwo(EmptyMarker.this).get(key));
                                File cachedFile = new File((String) countTwo(EmptyMarker.this).get(key));
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 151),
                                        cachedFile.exists() + HexDecryptUtils.decrypt(new byte[]{}, 217)
                                        + (String) countTwo(EmptyMarker.this).get(key)
                                        + HexDecryptUtils.decrypt(new byte[]{}, 242) + cachedFile.getTotalSpace());
                                // If the saved file does not decode, the raw bytes are decoded
                                // again at sample size 1.
                                if (BitmapFactory.decodeFile((String) countTwo(EmptyMarker.this).get(key)) == null) {
                                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 224));
                                    lifecycleCallbacks(data);
                                }
                                ByteArrayInputStream input2 = new ByteArrayInputStream(data);
                                Bitmap bitmap = BitmapFactory.decodeStream(input2);
                                input2.close();
                                if (bitmap != null) {
                                    apiClient(EmptyMarker.this, key, bitmap);
                                    return;
                                } else {
                                    // Glide is the last fallback when the raw bytes do not decode.
                                    // future.get blocks this callback thread until Glide finishes,
                                    // and any failure there leaves bitmap2 null.
                                    Future<Bitmap> future = Glide.with(context).asBitmap().load(key).submit();
                                    Bitmap bitmap2 = null;
                                    try {
                                        bitmap2 = future.get();
                                    } catch (Throwable e2) {
                                        e2.printStackTrace();
                                    }
                                    if (bitmap2 != null) {
                                        apiClient(EmptyMarker.this, key, bitmap2);
                                        return;
                                    }
                                }
                            }

                            // Reached whenever no branch above delivered a bitmap.
                            templateReady(EmptyMarker.this, key, Base64DecryptUtils.decrypt(new byte[]{}, 15));
                        } catch (Throwable e) {
                            e.printStackTrace();
                            templateReady(EmptyMarker.this, key, HexDecryptUtils.decrypt(new byte[]{}, 60) + e.getMessage());
                        }
                    }
                });
            } catch (Throwable e) {
                // Errors thrown while building or enqueuing the request are reported through
                // notifyError.
                notifyError(key, HexDecryptUtils.decrypt(new byte[]{}, 100) + e.getMessage());
            }
        }
    }

    /**
     * Reads the saved path from the cache and decodes the file on a TaskExecutor background
     * thread. Success is posted to the UI handler; failures are reported on the thread where they
     * occur.
     */
    public final void loadFromCache(final String uri, final ResponseListener listener) {
        if (cache != null && cache.get(uri) != null) {
            TaskExecutor.getInstance().execute(new BackgroundTask() {
                @Override
                public void doInBackground() {
                    // A mapping can outlive its file, for example after prepareDir cleared the
                    // directory, so the file is checked first.
                    if (new File((String) countTwo(EmptyMarker.this).get(uri)).exists()) {
                        try {
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 185),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 46) + (String) countTwo(EmptyMarker.this).get(uri));
                            final Bitmap bitmap = BitmapFactory.decodeFile((String) countTwo(EmptyMarker.this).get(uri));
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 155),
                                    HexDecryptUtils.decrypt(new byte[]{}, 38) + (bitmap == null));
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 125),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 218) + bitmap.getByteCount()
                                    + HexDecryptUtils.decrypt(new byte[]{}, 213)
                                    + appVersion(bitmap.getByteCount()));
                            if (bitmap != null) {
                                UiHandler.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // A listener exception is caught so it cannot
                                            // propagate out of the posted runnable.
                                            listener.onBitmap(uri, bitmap);
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Throwable e) {
                            listener.onFailure(uri, HexDecryptUtils.decrypt(new byte[]{}, 117));
                            e.printStackTrace();
                        }
                    } else {
                        listener.onFailure(uri, Base64DecryptUtils.decrypt(new byte[]{}, 13));
                    }
                }
            });
        } else {
            listener.onFailure(uri, HexDecryptUtils.decrypt(new byte[]{}, 135));
        }
    }

    /**
     * The filename comes from toFileName(key) inside a private app directory. The path is recorded
     * in the cache only after the write, flush and close all succeed, so an IOException leaves the
     * cache unchanged.
     */
    public final void saveFile(Context context, String key, byte[] data) {
        File dir = context.getDir(HexDecryptUtils.decrypt(new byte[]{}, 208), Context.MODE_PRIVATE);
        // When the cache is empty, prepareDir deletes any files already in the directory. Nothing
        // maps to them, so they could never be looked up.
        prepareDir(dir);
        try {
            String filename = app.core.core.core.core.util.Call.toFileName(key);
            File file = new File(dir.getAbsolutePath(), filename);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 71) + file.getAbsolutePath());
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 180) + formatSize(file.length()));
            out.flush();
            out.close();
            cache.put(key, file.getAbsolutePath());
        } catch (IOException e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 101), Base64DecryptUtils.decrypt(new byte[]{}, 170) + e.getMessage());
        }
    }

    /**
     * True only when a path is recorded and that file still decodes. The decoded bitmap is
     * discarded.
     */
    public final boolean isCached(String url) {
        return cache.get(url) != null && BitmapFactory.decodeFile(cache.get(url)) != null;
    }

    /**
     * Looks up the shared instance in the base class's registry, keyed by this class.
     */
    public static EmptyMarker getHolder() {
        return (EmptyMarker) app.dialog.base.EmptyMarker.getInstance(EmptyMarker.class);
    }

    public static String appVersion(long bytes) {
        return formatSize(bytes);
    }

    /**
     * Decodes at full size and returns the bitmap taken from the soft reference right after
     * decoding, or null if the bytes do not decode.
     */
    public static Bitmap lifecycleCallbacks(byte[] b) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inSampleSize = 1;
        ByteArrayInputStream byteInput = null;
        byteInput = new ByteArrayInputStream(b);
        SoftReference<Bitmap> bitmapSoftReference = new SoftReference<Bitmap>(BitmapFactory.decodeStream(byteInput,null,option));
        Bitmap bitmap = bitmapSoftReference.get();
        try {
            byteInput.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * This forwarder and the ones below let the anonymous callbacks reach instance members through
     * an explicit EmptyMarker argument.
     */
    public static void androidId(EmptyMarker mc, String uri) {
        mc.removeKey(uri);
    }

    public static void templateReady(EmptyMarker mc, String uri, String message) {
        mc.notifyError(uri,message);
    }

    public static void apiClient(EmptyMarker mc, String uri, Bitmap bitmap) {
        mc.notifyBitmap(uri,bitmap);
    }

    public static void intervalStart(EmptyMarker mc, Context context, String key, byte[] data) {
        mc.saveFile(context,key,data);
    }

    public static Bitmap compressVia(EmptyMarker mc, Context context, int quality, String key, Bitmap bitmap) {
        return mc.compress(context, quality, key, bitmap);
    }

    /**
     * Rounds the raw factor up: up to 8 it becomes the next power of two (3 gives 4, 5 gives 8),
     * and above 8 it becomes the next multiple of eight (9 and 12 give 16, 17 gives 24). Because n
     * starts at 1, a raw factor of 0 or less yields 1.
     */
    public static int refreshEnabled(BitmapFactory.Options options, int min, int max) {
        int iSize = calculateSize(options, min, max);
        if (iSize <= 8) {
            int n = 1;
            while (n < iSize) {
                n <<= 1;
            }
            iSize = n;
        } else {
            iSize = (iSize + 7) / 8 * 8;
        }
        return iSize;
    }

    /**
     * A value of -1 for min or max means no limit on that side. lower is the smallest factor that
     * keeps w*h / factor² at or under max pixels. upper is the largest factor that keeps both
     * sides at or above min. lower wins when the limits conflict, or when only max is given.
     */
    public static int calculateSize(BitmapFactory.Options options, int min, int max) {
        double w = options.outWidth;
        double h = options.outHeight;
        // Example: a 1000x800 image with max 65536 gives 800000 / 65536 ≈ 12.2, sqrt ≈ 3.49, and
        // ceil gives 4.
        int lower = (max == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / max));
        int upper = (min == -1) ? 128 : (int) Math.min(Math.floor(w / min), Math.floor(h / min));
        if (upper < lower) return lower;
        if (max == -1 && min == -1) return 1;
        if (min == -1) return lower;
        return upper;
    }

    /**
     * Returns the raw LruCache, so callers cast its values to String.
     */
    public static LruCache countTwo(EmptyMarker mc) {
        return mc.cache;
    }

    /**
     * Returns the raw map; notifyError and notifyBitmap cast its values to listener sets.
     */
    public static ConcurrentHashMap instance(EmptyMarker mc) {
        return mc.pendingListeners;
    }

    /**
     * Compresses bitmaps with alpha as PNG and others as JPEG, then saves the bytes under path as
     * the key. Returns the downsampled bitmap in the large-PNG case, and the input bitmap in every
     * other case.
     */
    public final Bitmap compress(Context context, int quality, String path, Bitmap bitmap) {
        Bitmap tmp = bitmap;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (bitmap.hasAlpha()) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 128));
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
                // PNG is lossless and the quality value has no effect on it, so the only way to
                // shrink an oversized PNG is to downsample it to about 65536 pixels and decode in
                // RGB_565.
                if (out.toByteArray().length > 80 * 1024) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 142),
                            Base64DecryptUtils.decrypt(new byte[]{}, 222) + formatSize(out.toByteArray().length));
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()), null, opts);
                    // For example, a 1024x1024 image gives 1048576 / 65536 = 16, sqrt 4, so it is
                    // decoded at 256x256.
                    opts.inSampleSize = refreshEnabled(opts, -1, 65536);
                    opts.inJustDecodeBounds = false;
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
                    tmp = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()), null, opts);
                    out.reset();
                    tmp.compress(Bitmap.CompressFormat.PNG, quality, out);
                }
            } else {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 248), Base64DecryptUtils.decrypt(new byte[]{}, 6));
                // the first pass runs at quality 90, later passes lower it by 5 while the data exceeds 80 KB
                for (; out.toByteArray().length > 80 * 1024 && quality > 5 || quality == 90; quality -= 5) {
                    out.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                }
            }
            // saveFile also records the saved path in the cache, which is what makes later
            // isCached checks succeed.
            saveFile(context, path, out.toByteArray());

            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Creates the directory if it is missing. If it exists and the in-memory cache is empty, it
     * deletes the files from earlier runs, because no key maps to them.
     */
    public final void prepareDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            if (cache.size() == 0) {
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Ends the in-flight state for the key, so the next load for it uses the cache or starts a new
     * download.
     */
    public final void removeKey(String key) {
        pendingListeners.remove(key);
    }

    /**
     * Does nothing unless the key is pending. The set is read when the runnable runs, so listeners
     * that join between the post and the run are also told. Afterwards the set is cleared and the
     * key removed.
     */
    public final void notifyError(final String key, final String message) {
        if (pendingListeners.containsKey(key)) {
            UiHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<ResponseListener> listeners = (Set<ResponseListener>) EmptyMarker.instance(EmptyMarker.this).get(key);
                    if (listeners != null && listeners.size() > 0) {
                        for (ResponseListener listener : listeners) {
                            listener.onFailure(key, message);
                        }
                        listeners.clear();
                    }
                    androidId(EmptyMarker.this, key);
                }
            });
        }
    }

    /**
     * Each listener gets its own mutable RGB_565 copy, so one listener recycling or drawing on its
     * copy does not affect the others. A failed copy sends onFailure to that listener only.
     */
    public final void notifyBitmap(final String key, final Bitmap bitmap) {
        if (pendingListeners.containsKey(key)) {
            UiHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<ResponseListener> listeners = (Set<ResponseListener>) EmptyMarker.instance(EmptyMarker.this).get(key);
                    if (listeners != null && listeners.size() > 0) {
                        for (ResponseListener listener : listeners) {
                            try {
                                Bitmap newBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
                                if (newBitmap != null) {
                                    listener.onBitmap(key, newBitmap);
                                } else{
                                    listener.onFailure(key, HexDecryptUtils.decrypt(new byte[]{}, 72));
                                }
                            } catch (Exception e) {
                                 listener.onFailure(key, HexDecryptUtils.decrypt(new byte[]{}, 221));
                            }
                        }
                        listeners.clear();
                        // The source bitmap is recycled only after every copy is made.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    androidId(EmptyMarker.this, key);
                }
            });
        }
    }

    /**
     * find() matches anywhere in str, not against the whole string, and the pattern is recompiled
     * on every call.
     */
    public boolean isUrl(String str){
        Pattern pattern = Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{}, 22));
        Matcher matcher = pattern.matcher(str);

        if (matcher.find()) return true;
        return false;
    }
}
