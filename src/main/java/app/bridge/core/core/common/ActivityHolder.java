/*
 * Tracks the activity most recently created or resumed, through lifecycle callbacks that
 * getInstance registers on the application context on its first call. Activities created or
 * resumed before that call are never seen. The reference is weak, so getActivity can return null
 * after the activity is collected, even with no destroy callback.
 */
package app.bridge.core.core.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.launch.GlobalContext;

/** Keeps the activity last created or resumed in this application (none before the first one). */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    private static ActivityHolder instance;
    private WeakReference<Activity> current;

    /**
     * Synchronized so that concurrent first calls create and register one holder only; the global
     * context must be an Application or the cast fails.
     */
    public static synchronized ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
            ((Application) GlobalContext.getAppContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public Activity getActivity() {
        return current == null ? null : current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Comparing identity keeps a newer activity when an older one is destroyed after it was
        // replaced.
        if (getActivity() == activity) {
            current = null;
        }
    }
}
