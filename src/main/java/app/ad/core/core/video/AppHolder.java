package app.ad.core.core.video;

import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;

/**
 * Holder of the application and its current activity, as the native-ad views ask for them: the ad library's
 * lifecycle monitor, registered at the library's start.
 */
public class AppHolder {
    public static AppLifecycleMonitor getInstance() {
        return AppLifecycleMonitor.getInstance();
    }
}
