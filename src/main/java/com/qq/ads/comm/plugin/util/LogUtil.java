/*
 * Thin wrappers over android.util.Log, using the "gdt_plugin" tag or a caller's tag. Formatted
 * variants go through Logger2.format, and String.valueOf turns null tags and messages into "null"
 * before they reach Log.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Log;

import com.qq.e.comm.plugin.network.http.HttpGetRequest;

/**
 * 网络与文件日志
 */
public class LogUtil {
    public static final String TAG = "gdt_plugin";

    public static void debug(String fmt, Object[] args) {
        Log.d(TAG, Logger2.format(fmt, args));
    }

    public static void debugWithTag(String tag, String fmt, Object[] args) {
        Log.d(String.valueOf(tag), Logger2.format(fmt, args));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(String.valueOf(tag), String.valueOf(msg), t);
    }

    public static void print(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void printWithTag(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    /**
     * Returns only the request's toString, or "null". Nothing is logged.
     */
    public static String describe(HttpGetRequest request) {
        return String.valueOf(request);
    }
}
