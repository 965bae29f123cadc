/*
 * Returns the deprecated Build.SERIAL field; the annotation only silences the deprecation warning.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class SystemInfoProvider {

    @SuppressWarnings("deprecation")
    public static String getDeviceSerial() {
        return Build.SERIAL;
    }
}
