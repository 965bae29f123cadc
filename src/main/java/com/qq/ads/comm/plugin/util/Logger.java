/*
 * Debug-level logging under Logger2's tag, either plain or formatted through Logger2.format.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Log;

/**
 * 广告过滤日志
 */
public class Logger {
    public static void log(String msg) {
        Log.d(Logger2.TAG, String.valueOf(msg));
    }

    public static void log(String fmt, Object[] args) {
        Log.d(Logger2.TAG, Logger2.format(fmt, args));
    }
}
