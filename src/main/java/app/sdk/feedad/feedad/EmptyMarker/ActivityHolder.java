/*
 * Returns the activity that AppLifecycleMonitor currently holds. It is read fresh from the monitor
 * on each call and never stored here.
 */
package app.sdk.feedad.feedad.EmptyMarker;

import android.app.Activity;

import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;

/** 当前界面（AppLifecycleMonitor 在每个活动 create / resume 时记下） */
public class ActivityHolder {
    private static final ActivityHolder instance = new ActivityHolder();

    public static ActivityHolder getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return AppLifecycleMonitor.getInstance().getActivity();
    }
}
