/*
 * Sends log calls to android.util.Log under tags built by makeTag. Only the two log methods, and
 * the debug methods that call them, check debugEnabled; info, warn, w, error, e, logError and
 * logException always write. debugMode and isDebug are not read in this class. The many names map
 * onto three Log levels, so e, error, logError and logException are the same call.
 */
package com.xiaomi.onetrack.util;

import android.util.Log;

/** The library's log facade; the flags gate its debug-only logging. */
public class Logger2 {
    public static boolean debugEnabled = false;
    public static boolean debugMode = false;
    public static boolean isDebug = false;

    /**
     * Prefixes the given name: makeTag("Upload") returns "OneTrack-Upload"; tagOf gives the same
     * result.
     */
    public static String makeTag(String name) {
        return "OneTrack-" + name;
    }

    public static String tagOf(String name) {
        return makeTag(name);
    }

    public static void log(String tag, String msg) {
        // Nothing is written unless debugEnabled is true, and this flag is the only check.
        if (debugEnabled) Log.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        if (debugEnabled) Log.d(tag, msg, t);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        log(tag, msg, t);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void logException(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
