package app.core.base.base.common;

import android.app.Activity;

import app.launch.GlobalContext;

/** 应用状态：当前界面，应用是否已启动 */
public class ActivityHolder {
    private static final ActivityHolder instance = new ActivityHolder();

    public static ActivityHolder isRootSuspect() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return GlobalContext.activityRef == null ? null : GlobalContext.activityRef.get();
    }

    public boolean isReady() {
        return GlobalContext.appContext != null;
    }
}
