/*
 * Lazily created singleton. It reads the current activity from the ad library's
 * AppLifecycleMonitor on every call rather than caching it, and gives the application context from
 * GlobalContext. It keeps a single SessionListener slot that each set call replaces.
 */
package app.core.store.ui.util;

import android.app.Activity;
import android.content.Context;

import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;
import app.launch.GlobalContext;

/** The game's current activity (the ad library's tracker AppLifecycleMonitor) and the session listener. */
public class ActivityHolder {
    private static ActivityHolder instance;

    public interface SessionListener {
        void onSessionResult(int event);
    }

    private SessionListener sessionListener;

    /**
     * Synchronized, so threads racing on first use still share one instance.
     */
    public static synchronized ActivityHolder getInstance() {
        if (instance == null) {
            instance = new ActivityHolder();
        }
        return instance;
    }

    public Activity getActivity() {
        return AppLifecycleMonitor.getInstance().getActivity();
    }

    public Context getContext() {
        return GlobalContext.getAppContext();
    }

    public void setSessionListener(SessionListener listener) {
        this.sessionListener = listener;
    }

    public SessionListener getSessionListener() {
        return sessionListener;
    }
}
