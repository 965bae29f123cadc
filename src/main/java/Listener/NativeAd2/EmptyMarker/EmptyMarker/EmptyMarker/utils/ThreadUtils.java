package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.utils;

/**
 * Runs a task on the main thread (at once when already there).
 */
public class ThreadUtils {
    public static void runOnUiThread(Runnable runnable) {
        Listener.ads.sdk.core.internal.utils.ALiYunUploader.runOnMainThread(runnable);
    }
}
