/*
 * Token bucket that refills at capacity tokens per minute of elapsed real time, capped at
 * capacity. tryConsume returns true when the caller should be throttled because under one token
 * remains, and otherwise takes one token and returns false. The first call only records the time
 * and returns false.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.util.GDTLogger;
import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public final class RateLimiter {
    public final int capacity;
    public double tokens;

    public long lastTimestamp = -1;

    public RateLimiter(int capacity) {
        this.capacity = capacity;
        this.tokens = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    public boolean tryConsume() {
        long lastTime = lastTimestamp;
        long currentTime = SystemClock.elapsedRealtime();
        if (lastTime == -1) {
            lastTimestamp = currentTime;
        } else {
            lastTime = lastTimestamp;
            lastTimestamp = currentTime;
            // For example, capacity 60 gives 0.001 tokens per ms, so a 30000 ms gap adds 30
            // tokens.
            double increment = (currentTime - lastTime) * (capacity / 60000d);
            GDTLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 150) + tokens + Base64DecryptUtils.decrypt(new byte[]{}, 159) + increment);
            tokens += increment;
            if (tokens > capacity) {
                tokens = capacity;
            }
            if (tokens < 1) {
                return true;
            } else {
                tokens--;
            }
        }
        return false;
    }
}
