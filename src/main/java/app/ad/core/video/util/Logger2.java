/*
 * Thin pass-through to android.util.Log: each method forwards tag and message unchanged at its own
 * level, and e also passes the throwable for its stack trace.
 */
package app.ad.core.video.util;

import android.util.Log;

/**
 * Log of the native-ad views.
 */
public class Logger2 {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
