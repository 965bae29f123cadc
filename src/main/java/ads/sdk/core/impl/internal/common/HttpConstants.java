package ads.sdk.core.impl.internal.common;

/**
 * Timeouts of the HTTP module (milliseconds); requests and downloads wait three times the base.
 */
public final class HttpConstants {
    public static final int BASE_TIMEOUT = 5000;
}
