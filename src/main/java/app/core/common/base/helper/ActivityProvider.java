package app.core.common.base.helper;

import android.app.Activity;

import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;

/**
 * The current activity, as the ad library's activity tracker keeps it.
 */
public class ActivityProvider {
    public static Activity getActivity() {
        return AppLifecycleMonitor.getInstance().getActivity();
    }
}
