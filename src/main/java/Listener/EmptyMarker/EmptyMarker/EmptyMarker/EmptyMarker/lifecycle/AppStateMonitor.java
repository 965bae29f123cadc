/*
 * Keeps a count of started activities and tells each registered ActivityHolder when the app comes
 * to the foreground or goes to the background. It sends true when the count goes from zero to one
 * and false when it drops back to zero. The single instance registers itself with the application
 * the first time getInstance is called.
 */
package Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.impl.base.common.utils.AppContextProvider;

/** Counts the started activities and tells the registered listeners when the app enters or leaves the foreground. */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    public static AppStateMonitor instance;

    public final List<ActivityHolder> listeners = new ArrayList<>();
    /**
     * Counts only the start events after registration, so activities started before the first
     * getInstance are never counted.
     */
    public int started;

    public static synchronized AppStateMonitor getInstance() {
        if (instance == null) {
            instance = new AppStateMonitor();
            // The instance registers itself exactly once, under the class lock, so it is never
            // registered twice.
            AppContextProvider.getApplication().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void register(ActivityHolder listener) {
        listeners.add(listener);
    }

    public void notifyState(boolean onForeground) {
        // Loops over a copy, so a listener can call register during a callback without a
        // ConcurrentModificationException.
        for (ActivityHolder listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(onForeground);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment makes only the 0 to 1 step report the foreground. For example, A
        // starts (0 to 1, foreground), B starts (1 to 2), A stops (2 to 1), B stops (1 to 0,
        // background).
        if (started++ == 0) {
            notifyState(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 guard keeps the count from going negative when a stop arrives for an
        // activity started before registration.
        if (started > 0 && --started == 0) {
            notifyState(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
