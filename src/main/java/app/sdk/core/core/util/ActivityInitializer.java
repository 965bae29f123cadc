/*
 * Forwards each lifecycle callback of the main activity to the modules that
 * GameApplication.getServices returns for a module interface, looping over them in the order the
 * registry gives. Create, resume and pause go to four module kinds in a fixed order:
 * ActionRecorder, then AppContextProvider, then AdLogger, then DownloadWorker. Destroy goes only
 * to AdLogger modules, and new intents and activity results go only to ActionRecorder modules. The
 * class holds no state, so the host activity must call each method from its matching callback.
 */
package app.sdk.core.core.util;

import android.app.Activity;
import android.content.Intent;

import com.tordebex.GameApplication;

import app.cache.internal.facade.sdk.app.AdLogger;
import app.core.service.module.tracking.app.ActionRecorder;
import app.core.support.pluginmanager.contextaware.service.app.DownloadWorker;
import app.sdk.feed.ad.common.app.AppContextProvider;

/** 活动回调：主活动的生命周期转给注册表中的各模块（应用阶段见 com.tordebex.GameApplication） */
public final class ActivityInitializer {

    public static void onCreate(Activity activity) {
        for (ActionRecorder module : GameApplication.getServices(ActionRecorder.class)) {
            module.onActivityCreate(activity);
        }
        for (AppContextProvider module : GameApplication.getServices(AppContextProvider.class)) {
            module.onActivityCreate(activity);
        }
        for (AdLogger module : GameApplication.getServices(AdLogger.class)) {
            // AdLogger modules take create, resume and pause through their own activity...2
            // methods, not onActivity... like the other kinds.
            module.activityOnCreate2(activity);
        }
        for (DownloadWorker module : GameApplication.getServices(DownloadWorker.class)) {
            module.onActivityCreate(activity);
        }
    }

    public static void onResume(Activity activity) {
        for (ActionRecorder module : GameApplication.getServices(ActionRecorder.class)) {
            module.onActivityResume(activity);
        }
        for (AppContextProvider module : GameApplication.getServices(AppContextProvider.class)) {
            module.onActivityResume(activity);
        }
        for (AdLogger module : GameApplication.getServices(AdLogger.class)) {
            module.activityOnResume2(activity);
        }
        for (DownloadWorker module : GameApplication.getServices(DownloadWorker.class)) {
            module.onActivityResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        for (ActionRecorder module : GameApplication.getServices(ActionRecorder.class)) {
            module.onActivityPause(activity);
        }
        for (AppContextProvider module : GameApplication.getServices(AppContextProvider.class)) {
            module.onActivityPause(activity);
        }
        for (AdLogger module : GameApplication.getServices(AdLogger.class)) {
            module.activityOnPause2(activity);
        }
        for (DownloadWorker module : GameApplication.getServices(DownloadWorker.class)) {
            module.onActivityPause(activity);
        }
    }

    /**
     * Only AdLogger modules hear of destruction; the other three kinds get no destroy call here.
     */
    public static void onDestroy(Activity activity) {
        for (AdLogger module : GameApplication.getServices(AdLogger.class)) {
            module.activityOnDestroy(activity);
        }
    }

    /**
     * The activity itself is not passed on, so ActionRecorder modules receive only the new intent.
     */
    public static void onNewIntent(Activity activity, Intent intent) {
        for (ActionRecorder module : GameApplication.getServices(ActionRecorder.class)) {
            module.onNewIntent(intent);
        }
    }

    /**
     * Every ActionRecorder module gets every result, whichever request started it, with the
     * request and result codes unchanged.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActionRecorder module : GameApplication.getServices(ActionRecorder.class)) {
            module.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
