package Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils;

/**
 * Runs a task on the main thread (at once when already there).
 */
public class ALiYunUploader {
    public static void execute(Runnable runnable) {
        Listener.ads.sdk.core.internal.utils.ALiYunUploader.runOnMainThread(runnable);
    }
}
