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
        SdkBridge.getInstance();
    }

    @Override
    public void applicationAttachBaseContext2(Application app, Context base) {
        SdkBridge.getInstance().applicationAttachBaseContext(app, base);
    }

    @Override
    public void onInit(Context app) {
        SdkBridge.getInstance().init();
    }

    @Override
    public void applicationOnCreate2(Application app) {
        SdkBridge.getInstance().applicationOnCreate(app);
    }

    @Override
    public void activityOnCreate2(Activity activity) {
        SdkBridge.getInstance().activityOnCreate(activity);
    }

    @Override
    public void activityOnResume2(Activity activity) {
        SdkBridge.getInstance().activityOnResume(activity);
    }

    @Override
    public void activityOnPause2(Activity activity) {
        SdkBridge.getInstance().activityOnPause(activity);
    }

    @Override
    public void activityOnDestroy(Activity activity) {
        SdkBridge.getInstance().activityOnDestroy(activity);
    }
}
