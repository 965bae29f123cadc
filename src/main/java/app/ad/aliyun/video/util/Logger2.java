/*
 * Thin wrappers over Log: log and debug both write at debug level, while logError and error both
 * write at error level.
 */
package app.ad.aliyun.video.util;

import android.util.Log;

/**
 * Log of the template feed views.
 */
public class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
