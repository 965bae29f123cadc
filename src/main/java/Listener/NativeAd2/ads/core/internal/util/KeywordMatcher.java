package Listener.NativeAd2.ads.core.internal.util;

/**
 * Looks up the app's layouts and view ids by name.
 */
public class KeywordMatcher {
    public static int getResId(String name) {
        return Listener.ads.sdk.core.internal.utils.KeywordMatcher.getIdentifier("layout", name);
    }

    public static int getKey(String name) {
        return Listener.ads.sdk.core.internal.utils.KeywordMatcher.getIdentifier("id", name);
    }
}
