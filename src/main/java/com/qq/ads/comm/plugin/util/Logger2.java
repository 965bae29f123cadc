/*
 * Shared debug, warning and error logging with "gdt_plugin" as the default tag. Every formatting
 * overload here and in the sibling loggers funnels through format, which catches formatting
 * exceptions so a bad pattern does not abort the log call.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Log;

/**
 * 插件通用日志
 */
public class Logger2 {
    public static final String TAG = "gdt_plugin";

    /**
     * With no arguments the pattern is returned untouched, so a lone "%" is kept as is rather than
     * parsed.
     */
    static String format(String fmt, Object[] args) {
        if (args == null || args.length == 0) {
            return String.valueOf(fmt);
        }
        try {
            return String.format(String.valueOf(fmt), args);
        } catch (Exception e) {
            // A mismatched pattern falls back to plain text. For example, format("%d", ["a"])
            // yields "%d [a]" instead of throwing.
            return fmt + " " + java.util.Arrays.toString(args);
        }
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String fmt, Object... args) {
        Log.d(TAG, format(fmt, args));
    }

    public static void log(String msg, Throwable t) {
        Log.d(TAG, String.valueOf(msg), t);
    }

    /**
     * A call with exactly two Strings binds here rather than to the varargs overload. So log("a",
     * "b") uses "a" as the tag, not as a pattern.
     */
    public static void log(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void log(String tag, String fmt, Object... args) {
        Log.d(String.valueOf(tag), format(fmt, args));
    }

    public static void logFormatted(String tag, String fmt, Object[] args) {
        Log.d(String.valueOf(tag), format(fmt, args));
    }

    public static void debug(String tag, String fmt, Object... args) {
        Log.d(String.valueOf(tag), format(fmt, args));
    }

    public static void warn(String tag, String msg) {
        Log.w(String.valueOf(tag), String.valueOf(msg));
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
