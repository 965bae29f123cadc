package com.xiaomi.gamecenter.sdk.entry;

/**
 * 请求用的游戏信息
 */
public class MiAppEntry {

    private final MiAppInfo appInfo;

    public MiAppEntry(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }
}
