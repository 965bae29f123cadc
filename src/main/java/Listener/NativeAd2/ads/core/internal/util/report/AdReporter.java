package Listener.NativeAd2.ads.core.internal.util.report;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Reports a feed ad's event to the ad library's analytics tracker.
 */
public class AdReporter {
    public static void report(String upId, BaseAdInfo info, String action, String result, long time, String reason) {
        adsdk.core.internal.shared.base.utils.tracking.EmptyMarker.trackAdEvent(action, info, upId, result, time, reason);
    }
}
