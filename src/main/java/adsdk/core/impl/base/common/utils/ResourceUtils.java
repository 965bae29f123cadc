package adsdk.core.impl.base.common.utils;

import Listener.ads.sdk.core.internal.utils.KeywordMatcher;

/**
 * Ids of the app's view-id resources, by name.
 */
public final class ResourceUtils {

    public static int getId(String name) {
        return KeywordMatcher.getIdentifier("id", name);
    }
}
