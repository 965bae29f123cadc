/*
 * True for null and for zero-length strings, through TextUtils.isEmpty.
 */
package com.xiaomi.onetrack.util;

import android.text.TextUtils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
