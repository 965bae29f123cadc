package com.appconfig;

/**
 * The app's debug mode (1: debug), from the setting (system property) "app.debug.mode"; 0 when unset.
 */
public class DebugConfig {
    public static final String DEBUG_MODE_KEY = "app.debug.mode";

    public static int getDebugMode() {
        return Integer.getInteger(DEBUG_MODE_KEY, 0);
    }
}
