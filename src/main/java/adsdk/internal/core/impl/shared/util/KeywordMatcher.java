package adsdk.internal.core.impl.shared.util;

/**
 * Looks up the app's view ids and drawables by name.
 */
public class KeywordMatcher {
    public static int resolveId(String name) {
        return Listener.ads.sdk.core.internal.utils.KeywordMatcher.getIdentifier("id", name);
    }

    public static int resolveDrawable(String name) {
        return Listener.ads.sdk.core.internal.utils.KeywordMatcher.getIdentifier("drawable", name);
    }
}
