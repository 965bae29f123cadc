/*
 * A device counts as MIUI only when Build.MANUFACTURER equals Xiaomi, ignoring case; any other
 * value is Other.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

/**
 * 系统 ROM 判断（按设备厂商）
 */
public class OSUtils {

    public enum ROM {
        MIUI,
        Other
    }

    public static ROM getRom() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? ROM.MIUI : ROM.Other;
    }
}
