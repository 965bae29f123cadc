package adsdk.internal.core.impl.shared.track;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Keeps the ad a landing page is opened for, under its id (the id goes to the page in its intent).
 */
public class AdTracker {
    public static void track(long id, BaseAdInfo info) {
        ads.NativeAd2.core.internal.impl.support.AdInfoCache.put(id, info);
    }
}
