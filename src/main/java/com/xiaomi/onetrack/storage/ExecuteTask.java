package com.xiaomi.onetrack.storage;

/** One upload attempt at a time, guarded by the handler's running flag. */
public class ExecuteTask implements Runnable {
    public final BackoffHandler handler;

    public ExecuteTask(BackoffHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (BackoffHandler.getRunningFlag(handler).compareAndSet(false, true)) {
            try {
                Uploader.getInstance().uploadPending(2);
            } finally {
                BackoffHandler.getRunningFlag(handler).set(false);
            }
        }
    }
}
