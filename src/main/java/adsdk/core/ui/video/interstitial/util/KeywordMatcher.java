package adsdk.core.ui.video.interstitial.util;

/**
 * Looks up the app's view ids by name.
 */
public class KeywordMatcher {
    public static int match(String name) {
        return Listener.ads.sdk.core.internal.utils.KeywordMatcher.getIdentifier("id", name);
    }
}
