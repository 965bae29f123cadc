package ads.NativeAd2.core.internal.impl.support;

import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;

/**
 * The activity an ad is launched from: the ad library's activity tracker.
 */
public class LaunchActivityProvider {
    public static AppLifecycleMonitor getInstance() {
        return AppLifecycleMonitor.getInstance();
    }
}
