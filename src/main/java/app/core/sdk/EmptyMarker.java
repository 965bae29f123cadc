/*
 * Polled by a scheduler: each run checks ActivityHolder for an activity and, the first time one
 * exists, posts the ready callback through UiHandler. After that, or after setStopped(true), the
 * run cancels its own future. stopped is volatile because setStopped and the scheduled runs may be
 * on different threads.
 */
package app.core.sdk;

import java.util.concurrent.ScheduledFuture;

import app.core.store.ui.util.ActivityHolder;
import app.core.store.util.UiHandler;

/**
 * 就绪检查：定时执行，等到游戏的界面出现，在主线程回调一次 onReady，然后停止。
 * A session result (setStopped) stops it as well.
 */
public class EmptyMarker implements Runnable {
    private volatile boolean stopped;
    private ScheduledFuture future;
    private ReadyCallback readyCallback;

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void setFuture(ScheduledFuture future) {
        this.future = future;
        // A stop set before the future arrives cancels it here at once, not at the next run.
        if (stopped && future != null) {
            future.cancel(false);
        }
    }

    public void setReadyCallback(ReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }

    @Override
    public void run() {
        if (!stopped && ActivityHolder.getInstance().getActivity() != null) {
            stopped = true;
            // Captured in a final local so that the posted Runnable can reach it.
            final ReadyCallback callback = readyCallback;
            if (callback != null) {
                UiHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onReady();
                    }
                });
            }
        }
        // Checked on every run, so a stop from setStopped also ends the schedule at its next tick.
        if (stopped && future != null) {
            future.cancel(false);
        }
    }
}
