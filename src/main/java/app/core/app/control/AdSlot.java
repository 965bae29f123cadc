/*
 * Implements the ActionRecorder tracking service by forwarding each application and activity
 * lifecycle callback to the EventTracker singleton, with no logic or state of its own. Every
 * method looks up the same shared tracker, so all callbacks feed one instance.
 */
package app.core.app.control;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bravevo.tracker.EventTracker;
import com.razerdp.annotations.modules.ServiceImpl;

import app.core.service.module.tracking.app.ActionRecorder;

@ServiceImpl
public class AdSlot implements ActionRecorder {

    @Override
    public void ensureInstance() {
        // Called only for the side effect of creating the singleton; the returned instance is
        // discarded.
        EventTracker.getInstance();
    }

    @Override
    public void init(Context context) {
        // Each method fetches the singleton again rather than keeping a field, so all hooks share
        // whatever instance getInstance returns.
        EventTracker.getInstance().init(context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        EventTracker.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {
        EventTracker.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        EventTracker.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onActivityResume(Activity activity) {
        EventTracker.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        EventTracker.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        EventTracker.getInstance().activityOnPause(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Unlike the other activity hooks, no Activity is passed here, so the tracker receives
        // only the Intent.
        EventTracker.getInstance().activityOnNewIntent(intent);
    }
}
