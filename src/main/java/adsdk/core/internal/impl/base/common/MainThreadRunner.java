package adsdk.core.internal.impl.base.common;

/**
 * Runs a task on the main thread (at once when already there).
 */
public class MainThreadRunner {
    public static void runOnMain(Runnable runnable) {
        Listener.ads.sdk.core.internal.utils.ALiYunUploader.runOnMainThread(runnable);
    }
}
