package ad.core.common.platform.context;

import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;

/**
 * The app's context: the ad library's activity tracker, which holds the application and the current activity.
 */
public class AppHelper {
    public static AppLifecycleMonitor getContext() {
        return AppLifecycleMonitor.getInstance();
    }
}
