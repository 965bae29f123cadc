package app.cache.store;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.cache.internal.facade.sdk.app.AdLogger;

@ServiceImpl
public class EventTracker implements AdLogger {
    @Override
    public void initCore() {
        ModuleManager.sharedInstance();
    }

    @Override
    public void applicationAttachBaseContext2(Application app, Context base) {
        // ModuleManager (the same-package core this module starts) has no application-stage work
        ModuleManager.sharedInstance();
    }

    @Override
    public void onInit(Context app) {
        ModuleManager.sharedInstance().init();
    }

    @Override
    public void applicationOnCreate2(Application app) {
        ModuleManager.sharedInstance();
    }

    @Override
    public void activityOnCreate2(Activity activity) {
        ModuleManager.sharedInstance().onActivityCreated(activity);
    }

    @Override
    public void activityOnResume2(Activity activity) {
        ModuleManager.sharedInstance().resumeAll();
    }

    @Override
    public void activityOnPause2(Activity activity) {
        ModuleManager.sharedInstance().saveAll();
    }

    @Override
    public void activityOnDestroy(Activity activity) {
        ModuleManager.sharedInstance().destroyAll();
    }
}
