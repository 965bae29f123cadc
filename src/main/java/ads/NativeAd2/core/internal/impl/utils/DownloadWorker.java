package ads.NativeAd2.core.internal.impl.utils;

/**
 * Runs a task on the main thread (at once when already there).
 */
public class DownloadWorker {
    public static void execute(Runnable runnable) {
        Listener.ads.sdk.core.internal.utils.ALiYunUploader.runOnMainThread(runnable);
    }
}
