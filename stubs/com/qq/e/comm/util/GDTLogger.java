// Stand-in for the GDT SDK's logger (outside code): writes to the Android log under "gdt_ad_mob".
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    private static final String TAG = "gdt_ad_mob";

    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void d(String fmt, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? String.valueOf(fmt) : fmt + " " + java.util.Arrays.toString(args));
    }
    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void e(String msg, Throwable t) { Log.e(TAG, String.valueOf(msg), t); }
    public static void w(String msg, Throwable t) { Log.w(TAG, String.valueOf(msg), t); }
}
