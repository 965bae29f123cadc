package app.bridge.core.core.api;

import analytics.core.common.config.module.AppConfig;

/** Finds where a named config of the app lies: the path the app's settings give for it. */
public class EmptyMarker {
    private static final EmptyMarker instance = new EmptyMarker();

    public static EmptyMarker getTimer() {
        return instance;
    }

    public String resolvePath(String name) {
        return AppConfig.getConfig().getValue(name);
    }
}
