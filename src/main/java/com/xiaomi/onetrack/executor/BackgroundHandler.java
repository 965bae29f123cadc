/*
 * Lazily creates one background HandlerThread and posts runnables to its Looper. All posted tasks
 * therefore run one at a time, in posting order, on that single thread.
 */
package com.xiaomi.onetrack.executor;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class BackgroundHandler {

    private static final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 55);

    private static String threadName = HexDecryptUtils.decrypt(new byte[]{}, 229);

    private static Handler handler;

    /**
     * The second null check inside the class lock stops two racing callers from each starting a
     * thread.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (BackgroundHandler.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread(threadName);
                    // The thread must be started before getLooper, which waits until the looper
                    // exists.
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        // ensureHandler runs first on every post, so callers never need to set anything up.
        handler.post(runnable);
    }
}
