package Listener.NativeAd2.app.core.platform.startup;

import android.app.Application;

import Listener.NativeAd2.app.core.platform.monitor.AppMonitor;

public class ActivityHolder implements NativeAd2 {
    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void init(Application application) {
        AppMonitor.getInstance().start();
    }
}
