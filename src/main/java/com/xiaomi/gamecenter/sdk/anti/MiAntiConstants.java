/*
 * Global volatile anti-addiction switch, on by default; AntiManager.checkAfterLogin returns early
 * when it is off.
 */
package com.xiaomi.gamecenter.sdk.anti;

/**
 * 防沉迷开关
 */
public class MiAntiConstants {
    public static volatile boolean antiEnabled = true;
}
