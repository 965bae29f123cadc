// Stand-in for the landing-page SDK shipped with the MiMo ad SDK (com.miui.zeus.landingpage.sdk.LandingPageSDK):
// it keeps the application it is started with and its debug flag.
package com.miui.zeus.landingpage.sdk;

import android.app.Application;

public final class LandingPageSDK {
    public static Application application;
    public static boolean debugOn;

    public static void init(Application app) {
        application = app;
    }

    public static void setDebugOn(boolean debug) {
        debugOn = debug;
    }
}
