package app.sdk.marker;

/** Constants of the ad event marker (app.sdk.bridge.EmptyMarker). */
public final class MarkerConstants {

    /** Values of the marker's kind. */
    public static final class KindValues {
        public static final int NORMAL = 0;
        public static final int SPECIAL = 1;
    }
}
