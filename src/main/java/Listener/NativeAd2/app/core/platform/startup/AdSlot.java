package Listener.NativeAd2.app.core.platform.startup;

import android.app.Application;

import adsdk.core.impl.base.common.utils.AppContextProvider;

/** Start-up module: the ad library's context (and its current-activity tracker); posted first to the main handler. */
public class AdSlot implements NativeAd2 {
    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void init(Application application) {
        AppContextProvider.init(application);
    }
}
