package adsdk.core.impl.base.common.utils.config;

/**
 * Feature switches of the ad library: debug output and event tracking.
 */
public final class FeatureConfig {
    public static volatile boolean debugOn;
    public static volatile boolean trackingOn;

    public static void setDebugOn(boolean debug) {
        debugOn = debug;
    }

    public static void setTrackingOn(boolean tracking) {
        trackingOn = tracking;
    }
}
