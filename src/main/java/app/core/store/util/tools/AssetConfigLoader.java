package app.core.store.util.tools;

import app.core.store.util.UiHandler;

/** Runs a job on the main thread after a delay. */
public class AssetConfigLoader {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        UiHandler.getHandler().postDelayed(runnable, delayMillis);
    }

    // The plug-in base's name for postDelayed.
    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }
}
