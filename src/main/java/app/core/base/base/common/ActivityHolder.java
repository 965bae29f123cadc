/*
 * Reports the current activity as AppLifecycleMonitor holds it, and treats the app as ready once
 * the global application context is set.
 */
package app.core.base.base.common;

import android.app.Activity;

import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;
import app.launch.GlobalContext;

/** 应用状态：当前界面，应用是否已启动 */
public class ActivityHolder {
    private static final ActivityHolder instance = new ActivityHolder();

    public static ActivityHolder isRootSuspect() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return AppLifecycleMonitor.getInstance().getActivity();
    }

    public boolean isReady() {
        return GlobalContext.appContext != null;
    }
}
