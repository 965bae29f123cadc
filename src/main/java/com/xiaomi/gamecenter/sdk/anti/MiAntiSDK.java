package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 防沉迷：当前前台 Activity（弹防沉迷对话框用）
 */
public class MiAntiSDK {

    private static WeakReference<Activity> currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }
}
