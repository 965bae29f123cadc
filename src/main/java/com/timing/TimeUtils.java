/*
 * Milliseconds since boot, including deep sleep and unaffected by wall-clock changes.
 */
package com.timing;

import android.os.SystemClock;

public final class TimeUtils {
    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
