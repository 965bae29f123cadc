package adsdk.core.internal.impl.module.utils;

/**
 * Runs a task on the main thread (at once when already there).
 */
public class ThreadUtils {
    public static void post(Runnable runnable) {
        Listener.ads.sdk.core.internal.utils.ALiYunUploader.runOnMainThread(runnable);
    }
}
