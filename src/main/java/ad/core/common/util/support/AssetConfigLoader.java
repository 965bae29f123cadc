package ad.core.common.util.support;

/**
 * Runs a task on the main thread after a delay.
 */
public class AssetConfigLoader {
    public static void postDelayed(Runnable runnable, long delayMillis) {
        app.core.common.util.misc.AssetConfigLoader.postDelayed(runnable, delayMillis);
    }
}
