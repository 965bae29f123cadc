/*
 * Receives application and activity lifecycle callbacks through the AdLogger service interface and
 * forwards each one to two singletons, always ModuleManager first and then SdkBridge.
 * ModuleManager turns activity resume, pause and destroy into usage-timer start, save and
 * teardown. SdkBridge receives the raw Application, Context or Activity.
 */
package app.cache.store;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.cache.internal.facade.sdk.app.AdLogger;
import app.core.app.bridge.SdkBridge;

@ServiceImpl
public class EventTracker implements AdLogger {
    @Override
    public void initCore() {
        // Only obtains both singletons so they exist before later callbacks arrive; no work is
        // started here.
        ModuleManager.sharedInstance();
        SdkBridge.getInstance();
    }

    @Override
    public void applicationAttachBaseContext2(Application app, Context base) {
        // ModuleManager (the same-package core this module starts) has no application-stage work
        ModuleManager.sharedInstance();
        SdkBridge.getInstance().applicationAttachBaseContext(app, base);
    }

    @Override
    public void onInit(Context app) {
        // ModuleManager initialises its analytics client before SdkBridge receives the context.
        ModuleManager.sharedInstance().init();
        SdkBridge.getInstance().init(app);
    }

    @Override
    public void applicationOnCreate2(Application app) {
        ModuleManager.sharedInstance();
        SdkBridge.getInstance().applicationOnCreate(app);
    }

    @Override
    public void activityOnCreate2(Activity activity) {
        ModuleManager.sharedInstance().onActivityCreated(activity);
        SdkBridge.getInstance().activityOnCreate(activity);
    }

    @Override
    public void activityOnResume2(Activity activity) {
        // Resuming restarts each usage timer, so time spent paused is never counted.
        ModuleManager.sharedInstance().resumeAll();
        SdkBridge.getInstance().activityOnResume(activity);
    }

    @Override
    public void activityOnPause2(Activity activity) {
        ModuleManager.sharedInstance().saveAll();
        SdkBridge.getInstance().activityOnPause(activity);
    }

    @Override
    public void activityOnDestroy(Activity activity) {
        ModuleManager.sharedInstance().destroyAll();
        SdkBridge.getInstance().activityOnDestroy(activity);
    }
}
