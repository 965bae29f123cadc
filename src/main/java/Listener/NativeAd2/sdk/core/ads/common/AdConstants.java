package Listener.NativeAd2.sdk.core.ads.common;

/** Times of the app-install monitor, in milliseconds. */
public class AdConstants {
    /** The unit the ad's popup/cache settings are given in: one second. */
    public static final long BASE_TIME = 1000L;
    /** How long after its download started an installed package still counts for its ad: one hour. */
    public static final long BASE_TIME_VALUE = 60L * 60L * BASE_TIME;
    /** How long an install record is kept when the ad gives no cache time: one day. */
    public static final long DEFAULT_INSTALL_CACHE_TIME = 24L * 60L * 60L * BASE_TIME;
}
