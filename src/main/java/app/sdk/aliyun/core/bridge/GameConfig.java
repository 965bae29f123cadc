/*
 * Lazily created singleton that reads its three settings from ConfigUtils on each call, so a
 * reload or setConfig there shows up at once.
 */
package app.sdk.aliyun.core.bridge;

import android.content.pm.ActivityInfo;

import app.sdk.aliyun.core.config.ConfigUtils;

/** The game's start settings: screen orientation and update flags (settings orientation, update, forceUpdate). */
public class GameConfig {
    private static GameConfig instance;

    public static synchronized GameConfig getInstance() {
        if (instance == null) {
            instance = new GameConfig();
        }
        return instance;
    }

    public int getOrientation() {
        // A missing orientation falls back to SCREEN_ORIENTATION_UNSPECIFIED. A value that is
        // present but not a number throws NumberFormatException.
        return Integer.parseInt(ConfigUtils.getInstance().getConfig("orientation",
                String.valueOf(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)));
    }

    public boolean needsUpdate() {
        // Boolean.parseBoolean accepts only "true", in any case; "yes" or "1" count as false.
        return Boolean.parseBoolean(ConfigUtils.getInstance().getConfig("update", "false"));
    }

    public boolean isForceUpdate() {
        return Boolean.parseBoolean(ConfigUtils.getInstance().getConfig("forceUpdate", "false"));
    }
}
