/*
 * Static login helpers. startLogin moves the work to the HyUtils executor, and the static fields
 * hold login state that other classes read.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

/**
 * 账号：发起登录（等服务连上后在后台跑 LoginRunnable）、登录状态
 */
public class SDKAccountUtil {

    /** 最近登录的账号 uid */
    public static volatile String loginAccount;
    /**
     * Wall-clock time set by markLoggedIn.
     */
    public static volatile long loginTime;

    public static void startLogin(final Activity activity, final OnLoginProcessListener listener,
            final LoginType loginType, final String extra) {
        HyUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker until the service connects or fails. The return value is
                // ignored, so LoginRunnable runs in either case.
                SDKConnection.getInstance().awaitConnected();
                new LoginRunnable(activity, listener, loginType, extra).run();
            }
        });
    }

    public static void markLoggedIn() {
        loginTime = System.currentTimeMillis();
    }

    public static void onPaySucceeded(Activity activity) {
        // Only logs the uid of the latest login.
        Logger.d(Logger.DEF_TAG, "pay succeeded for " + loginAccount);
    }
}
