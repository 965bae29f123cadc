/*
 * Holds a shared cached thread pool and a helper that runs a task on the main thread, inline when
 * already there and otherwise posted to the main handler.
 */
package Listener.ads.sdk.core.internal.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adsdk.core.impl.base.common.utils.AppContextProvider;
import app.ads.core.common.base.util.device.DeviceUtils;

public final class ALiYunUploader {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    static {
        Executors.newSingleThreadExecutor();
        Executors.newSingleThreadScheduledExecutor();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable != null) {
            // Inline runs finish before the call returns, while posted runs happen later, so
            // callers off the main thread cannot assume the task is done.
            if (DeviceUtils.isMainThread()) {
                runnable.run();
            } else {
                AppContextProvider.getMainHandler().post(runnable);
            }

        }
    }
}
