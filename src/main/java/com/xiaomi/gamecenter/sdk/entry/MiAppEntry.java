/*
 * Serializable copy of appId and appKey, taken from MiAppInfo at construction, so later changes to
 * that info do not reach it.
 */
package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/**
 * 请求用的游戏信息（可随 Intent 传给 SDK 页面）
 */
public class MiAppEntry implements Serializable {

    private final String appId;
    private final String appKey;

    /**
     * Needs a non-null info.
     */
    public MiAppEntry(MiAppInfo appInfo) {
        this.appId = appInfo.getAppId();
        this.appKey = appInfo.getAppKey();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
