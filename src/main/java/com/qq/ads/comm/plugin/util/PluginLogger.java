/*
 * Logging wrappers that mirror Logger2 under the same "gdt_plugin" default tag, adding tagged
 * variants that take throwables. Formatted overloads reuse Logger2.format, and null tags or
 * messages become "null".
 */
package com.qq.ads.comm.plugin.util;

import android.util.Log;

/**
 * 插件日志
 */
public class PluginLogger {
    public static final String TAG = "gdt_plugin";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String fmt, Object... args) {
        Log.d(TAG, Logger2.format(fmt, args));
    }

    public static void log(String msg, Throwable t) {
        Log.d(TAG, String.valueOf(msg), t);
    }

    /**
     * Two String arguments bind here, not to the varargs form. So log("a", "b") logs "b" under tag
     * "a".
     */
    public static void log(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    /**
     * A third argument of type Throwable selects this overload over the varargs one. The
     * throwable's stack trace is then logged instead of being fed to the formatter.
     */
    public static void log(String tag, String msg, Throwable t) {
        Log.d(String.valueOf(tag), String.valueOf(msg), t);
    }

    public static void log(String tag, String fmt, Object... args) {
        Log.d(String.valueOf(tag), Logger2.format(fmt, args));
    }

    public static void debug(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void debugFormat(String tag, String fmt, Object[] args) {
        Log.d(String.valueOf(tag), Logger2.format(fmt, args));
    }

    public static void warn(String tag, String msg) {
        Log.w(String.valueOf(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(String.valueOf(tag), String.valueOf(msg), t);
    }
}
