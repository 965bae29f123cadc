package adsdk.internal.core.impl.shared.util;

/**
 * Runs a task on the main thread (at once when already there).
 */
public class MainThreadRunner {
    public static void post(Runnable runnable) {
        Listener.ads.sdk.core.internal.utils.ALiYunUploader.runOnMainThread(runnable);
    }
}
