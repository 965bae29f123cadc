/*
 * Starts the AppLifecycleMonitor singleton during startup; because isAsync returns true, SdkBridge
 * posts this to its main handler instead of the executor.
 */
package Listener.NativeAd2.app.core.platform.startup;

import android.app.Application;

import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;

public class ActivityHolder implements NativeAd2 {
    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void init(Application application) {
        AppLifecycleMonitor.getInstance().start();
    }
}
