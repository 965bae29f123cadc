package Listener.NativeAd2.app.core.platform.predictor;

import android.app.Application;

/** The ad predictor: started once with the application, which it keeps for its later look-ups. */
public class AdPredictor {
    public static Application application;

    public static class Initializer {
        public static void init(Application app) {
            if (application == null) {
                application = app;
            }
        }
    }
}
