package app.sdk.core.core.bridge;

import android.app.Activity;

/**
 * Which launches carry deeplink parameters: intents aimed at the package of the host activity
 * that {@link #handleActivity} recorded.
 */
public class DeeplinkConfig {
    private static DeeplinkConfig config;
    private String packagePrefix = "";

    public static synchronized DeeplinkConfig getConfig() {
        if (config == null) {
            config = new DeeplinkConfig();
        }
        return config;
    }

    public void handleActivity(Activity activity) {
        packagePrefix = activity.getClass().getPackage().getName();
    }

    public String getPackagePrefix() {
        return packagePrefix;
    }
}
