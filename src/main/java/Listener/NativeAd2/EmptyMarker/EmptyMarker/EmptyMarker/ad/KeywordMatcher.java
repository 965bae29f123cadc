package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.ad;

/**
 * A template layout of the app's resources, by name.
 */
public class KeywordMatcher {
    public static int toResult(String name) {
        return Listener.ads.sdk.core.internal.utils.KeywordMatcher.getIdentifier("layout", name);
    }
}
