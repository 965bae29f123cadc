/*
 * Global volatile switch for the playtime heartbeat report, on by default.
 */
package com.xiaomi.gamecenter.sdk.anti.core.reporter;

/**
 * 防沉迷游戏时长心跳上报开关
 */
public class HeartBeatTimeReporter {
    public static volatile boolean reportEnabled = true;
}
