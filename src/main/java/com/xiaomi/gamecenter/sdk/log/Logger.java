/*
 * Thin wrapper over android.util.Log with a default tag; String.valueOf turns a null message into
 * the text "null" before it reaches Log.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

/**
 * SDK 日志
 */
public class Logger {

    public static final String DEF_TAG = "MiGameSDK";

    public static void d(String msg) {
        d(DEF_TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(DEF_TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEF_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Gives the full trace text of t, as formatted by Log.
     */
    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
