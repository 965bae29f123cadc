/*
 * Singleton that reads configuration values by key, through ActivityInitializer.attached, from the
 * application context.
 */
package analytics.core.common.config.module;

import android.app.Application;

import app.launch.GlobalContext;
import gamesdk.core.common.base.util.ActivityInitializer;

/** The app's configuration values: the application's manifest meta-data. */
public class AppConfig {
    private static final AppConfig config = new AppConfig();

    public static AppConfig getConfig() {
        return config;
    }

    /**
     * The global context is cast to Application, so it must be one or the cast throws
     * ClassCastException.
     */
    public String getValue(String key) {
        return ActivityInitializer.attached((Application) GlobalContext.getAppContext(), key);
    }
}
