/*
 * Static holder for the foreground activity and the anti-addiction user; start pushes that user's
 * verified flag into AntiManager.
 */
package com.xiaomi.gamecenter.sdk.anti;

import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 防沉迷：当前前台 Activity（弹防沉迷对话框用）
 */
public class MiAntiSDK {

    /**
     * Weak, so a destroyed activity can be collected; getCurrentActivity returns null then, or
     * before any set.
     */
    private static WeakReference<Activity> currentActivity;
    private static volatile UserInfo userInfo;

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /** 实名页给出结果后，按这个用户（是否已实名）开始防沉迷 */
    public static void start(String packageName) {
        // setUserInfo must have been called first; the package name is only logged.
        Logger.i(Logger.DEF_TAG, "anti start " + packageName + " " + userInfo);
        AntiManager.getInstance().onIdVerified(userInfo.isVerified());
    }

    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }
}
