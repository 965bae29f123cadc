/*
 * Accumulates foreground time in one shared instance. start records an elapsedRealtime mark, and
 * stop adds the span since that mark to the total. All three methods lock the instance.
 */
package com.xiaomi.gamecenter.sdk;

import android.os.SystemClock;

/**
 * 游戏在前台的累计时长（防沉迷用）：页面回到前台时开始，离开时停止
 */
public class ForegroundTimer {

    private static final ForegroundTimer instance = new ForegroundTimer();

    /**
     * -1 means not running. A repeated start keeps the first mark, and a stop without a start adds
     * nothing: start at 1000, start at 1500, stop at 4000 adds 3000 ms.
     */
    private long startedAt = -1;
    private long totalMs;

    public static ForegroundTimer getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void stop() {
        if (startedAt >= 0) {
            totalMs += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public synchronized long getTotalMs() {
        return totalMs;
    }
}
