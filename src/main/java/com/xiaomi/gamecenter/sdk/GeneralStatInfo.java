/*
 * Stores one process-wide volatile long through setFuid; the class offers no read accessor.
 */
package com.xiaomi.gamecenter.sdk;

/**
 * 统计公共信息
 */
public class GeneralStatInfo {

    private static volatile long fuid;

    public static void setFuid(long value) {
        fuid = value;
    }
}
