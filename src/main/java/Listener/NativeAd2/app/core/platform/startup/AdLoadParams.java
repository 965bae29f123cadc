/*
 * Hands the application to AdPredictor.Initializer during startup; because isAsync returns true,
 * the call is posted to SdkBridge's main handler.
 */
package Listener.NativeAd2.app.core.platform.startup;

import android.app.Application;

import Listener.NativeAd2.app.core.platform.predictor.AdPredictor;

public final class AdLoadParams implements NativeAd2 {
    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void init(Application application) {
        AdPredictor.Initializer.init(application);
    }
}
