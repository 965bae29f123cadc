package renbezo.core.core.core.core.common;

import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;

/**
 * The activity an ad is launched from: the ad library's activity tracker.
 */
public class ActivityTracker {
    public static AppLifecycleMonitor getInstance() {
        return AppLifecycleMonitor.getInstance();
    }
}
