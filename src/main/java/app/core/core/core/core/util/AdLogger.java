/*
 * Static wrappers over the Android log at debug, info, verbose, warning and error levels.
 */
package app.core.core.core.core.util;

import android.util.Log;

public final class AdLogger {
    private static String join(String msg, Object... args) {
        // debug appends each extra argument after a space, so "load" with 3 and "ok" logs "load 3
        // ok".
        StringBuilder builder = new StringBuilder(msg);
        for (Object arg : args) {
            builder.append(' ').append(arg);
        }
        return builder.toString();
    }

    public static void debug(String tag, String msg, Object... args) {
        Log.d(tag, join(msg, args));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
