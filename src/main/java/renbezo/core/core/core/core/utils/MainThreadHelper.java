package renbezo.core.core.core.core.utils;

/**
 * Runs a task on the main thread (at once when already there).
 */
public class MainThreadHelper {
    public static void runOnUiThread(Runnable runnable) {
        Listener.ads.sdk.core.internal.utils.ALiYunUploader.runOnMainThread(runnable);
    }
}
