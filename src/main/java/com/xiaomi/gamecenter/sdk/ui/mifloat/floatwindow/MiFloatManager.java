package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

/**
 * 悬浮窗：随登录状态显示。悬浮球视图等部件尚未进入构建，这里只记登录状态。
 */
public class MiFloatManager {

    private static final MiFloatManager instance = new MiFloatManager();

    private volatile boolean loggedIn;

    public static MiFloatManager getInstance() {
        return instance;
    }

    public void handleLoginFailed() {
        loggedIn = false;
    }

    public void handleLoginSucceeded() {
        loggedIn = true;
    }

    public void onLoginSuccess() {
        loggedIn = true;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
