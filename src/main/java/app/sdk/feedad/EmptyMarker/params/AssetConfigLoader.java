/*
 * Runs a runnable on the main thread after the given delay in milliseconds, through one shared
 * main-looper Handler.
 */
package app.sdk.feedad.EmptyMarker.params;

import android.os.Handler;
import android.os.Looper;

/** 主线程延时执行 */
public final class AssetConfigLoader {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
