/*
 * Counts live Activities and relays resume and pause events to one listener. Each resume starts
 * the ForegroundTimer singleton before the listener hears of it. When the count drops to zero on a
 * destroy that is not a configuration change, the count is reset and onAppExit fires.
 */
package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.ForegroundTimer;

/**
 * 把应用的 Activity 生命周期转给 ActivityLifecycleListener（回到前台时开始计前台时长）；最后一个页面销毁时通知 onAppExit
 */
public class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    private final ActivityLifecycleListener listener;
    /**
     * Activities created but not yet destroyed, changed only from these lifecycle callbacks.
     */
    private int created;

    public LifecycleDispatcher(ActivityLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        created++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ForegroundTimer.getInstance().start();
        listener.onPageResumed(activity.getClass().getName());
        listener.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        listener.onPagePaused(activity.getClass().getName());
        listener.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A destroy caused by rotation is skipped because the Activity is recreated; example: one
        // Activity rotating drops the count to 0 without exit, then creation brings it back to 1.
        if (--created <= 0 && !activity.isChangingConfigurations()) {
            // Clamps a count that went below zero back to 0.
            created = 0;
            listener.onAppExit();
        }
    }
}
