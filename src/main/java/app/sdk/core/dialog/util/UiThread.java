/*
 * Queues a runnable on the main thread through one shared Handler, even when the caller is already
 * on that thread.
 */
package app.sdk.core.dialog.util;

import android.os.Handler;
import android.os.Looper;

/** 主线程执行 */
public final class UiThread {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
