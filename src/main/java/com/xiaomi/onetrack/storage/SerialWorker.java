/*
 * Gives callers one background HandlerThread, started on the first post, on which posted runnables
 * run one after another in posting order.
 */
package com.xiaomi.onetrack.storage;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class SerialWorker {
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 51);
    private static Handler handler;
    private static final String tag = HexDecryptUtils.decrypt(new byte[]{}, 71);

    /**
     * The null check runs both outside and inside the class lock, so concurrent first posts still
     * start only one thread.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (SerialWorker.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    /**
     * post returns at once; the runnable runs later on the worker thread, never on the caller's
     * thread.
     */
    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }
}
