/*
 * Writes an error-level message under Logger2's shared tag. A null message is logged as "null".
 */
package com.qq.ads.comm.plugin.util;

import android.util.Log;

/**
 * 错误日志
 */
public class ErrorLogger {
    public static void logError(String msg) {
        Log.e(Logger2.TAG, String.valueOf(msg));
    }
}
