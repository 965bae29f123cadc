/*
 * Reads a system property through DeviceUtil and returns def when the value is null or empty.
 */
package com.xiaomi.onetrack.util;

import android.text.TextUtils;

public class SystemPropertyReader {
    public static String read(String key, String def) {
        String value = DeviceUtil.getSystemProperty(key);
        return TextUtils.isEmpty(value) ? def : value;
    }
}
