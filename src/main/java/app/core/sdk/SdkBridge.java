/*
 * Polled by a scheduler while a login is pending: each run counts a tick, then cancels its own
 * future once MiCommplatform reports a login, or else logs the tick count.
 */
package app.core.sdk;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.concurrent.ScheduledFuture;

import app.core.store.util.tools.Logger2;

/** 登录等待：登录开始后定时检查，账号登录完成即停止。 */
public class SdkBridge implements Runnable {
    private ScheduledFuture future;
    private int ticks;

    public void setFuture(ScheduledFuture future) {
        this.future = future;
    }

    public void cancel(boolean mayInterrupt) {
        // With no future set, cancel does nothing and the polling goes on.
        if (future != null) {
            future.cancel(mayInterrupt);
        }
    }

    @Override
    public void run() {
        ticks++;
        if (MiCommplatform.IS_LOGGED_IN) {
            cancel(false);
        } else {
            Logger2.log("SdkBridge", "waiting for login, " + ticks);
        }
    }
}
