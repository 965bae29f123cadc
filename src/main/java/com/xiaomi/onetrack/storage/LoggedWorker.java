/*
 * Runs posted tasks one at a time, in posting order, on a single background HandlerThread that is
 * created on first use. It writes a debug log line with the calling thread's id on each post and
 * again when the thread is created.
 */
package com.xiaomi.onetrack.storage;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class LoggedWorker {
    private static String threadName = HexDecryptUtils.decrypt(new byte[]{}, 178);
    private static Handler handler;
    private static final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 142);

    public static void ensureHandler() {
        if (handler == null) {
            synchronized (LoggedWorker.class) {
                // The second check inside the lock stops a caller that waited on the lock from
                // starting another thread after the first caller has already set the handler.
                if (handler == null) {
                    Log.d(HexDecryptUtils.decrypt(new byte[]{}, 91),
                            HexDecryptUtils.decrypt(new byte[]{}, 233) + Thread.currentThread().getId());
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    // The handler is bound to the new thread's looper, so every runnable posted
                    // through it runs on that thread.
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 177),
                Base64DecryptUtils.decrypt(new byte[]{}, 206) + Thread.currentThread().getId());
        ensureHandler();
        handler.post(runnable);
    }
}
