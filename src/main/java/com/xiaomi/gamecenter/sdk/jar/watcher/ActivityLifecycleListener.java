/*
 * Events that LifecycleDispatcher fires; on each resume or pause the name hook runs first, then
 * the Activity hook.
 */
package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;

/**
 * 游戏页面生命周期
 */
public interface ActivityLifecycleListener {
    void onPageResumed(String activityName);

    void onPagePaused(String activityName);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    /** 游戏的最后一个页面已销毁 */
    void onAppExit();
}
