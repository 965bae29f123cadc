/*
 * Reports the system device identifier as unavailable: isSupported returns false and getOaid
 * returns null whatever context is passed.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

/**
 * 系统提供的设备标识（OAID）。系统标识服务是设备 ROM 的一部分，这里没有，故不支持；
 * DeviceIdLoader 随后改用 OaidManager。
 */
public class IdentifierManager {

    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
