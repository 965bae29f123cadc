/*
 * Mutable holder shared as MiCommplatform.appInfo: the app id and key plus the current account.
 * The account is null before login and after a not-logged-in pay result.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * 游戏信息：appId、appKey 与当前登录账号
 */
public class MiAppInfo {

    /** 游戏中心服务的版本号，连接服务时取得 */
    public static long sServiceVerCode;

    private String appId;
    private String appKey;
    private MiAccountInfo account;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }
}
