package Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils;

import android.graphics.Bitmap;

/**
 * Scales a video frame down to half its size for the cover.
 */
public class AppListLoader {
    public static Bitmap scale(Bitmap bitmap) {
        if (bitmap == null) return null;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
    }
}
