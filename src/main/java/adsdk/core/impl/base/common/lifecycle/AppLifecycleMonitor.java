package adsdk.core.impl.base.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The current-activity tracker of the ad library: registered once with the application's activity
 * callbacks, it keeps the activity last resumed (or created) and whether the app is in the foreground.
 */
public final class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    public static final AppLifecycleMonitor instance = new AppLifecycleMonitor();

    public Application application;
    public WeakReference<Activity> current = new WeakReference<>(null);
    public int started;

    /** Registers the tracker with the application; called at start. A second call does nothing. */
    public static synchronized void init(Application app) {
        if (app != null && instance.application == null) {
            instance.application = app;
            app.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static void register(Application app) {
        init(app);
    }

    public static AppLifecycleMonitor getInstance() {
        return instance;
    }

    /** Starts tracking with the ad library's application (the start-up module's AppMonitor). */
    public void start() {
        init(adsdk.core.impl.base.common.utils.AppContextProvider.getApplication());
    }

    public static AppLifecycleMonitor attached() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getActivity() {
        return current.get();
    }

    /** The activity an ad is launched from: the current one. */
    public Activity getLaunchActivity() {
        return current.get();
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
