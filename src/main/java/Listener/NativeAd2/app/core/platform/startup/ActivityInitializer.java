/*
 * Initializes LandingPageSDK with the application; because isAsync returns true, SdkBridge posts
 * it to the main handler.
 */
package Listener.NativeAd2.app.core.platform.startup;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

public class ActivityInitializer implements NativeAd2 {
    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void init(Application application) {
        LandingPageSDK.init(application);
    }
}
