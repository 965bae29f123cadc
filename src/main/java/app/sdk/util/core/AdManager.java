package app.sdk.util.core;

import app.bridge.core.common.util.Logger2;

/** Shows the ad due when the game window gains focus (the game-start position). */
public class AdManager {
    private static AdManager adManager;

    public static synchronized AdManager getAdManager() {
        if (adManager == null) {
            adManager = new AdManager();
        }
        return adManager;
    }

    public void show() {
        Logger2.log("AdManager", "show: no ad is due at the game start");
    }
}
