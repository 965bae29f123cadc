package Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils.analytics;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Reports an ad event to the ad library's analytics tracker.
 */
public class EventReporter {
    public static void report(String upId, BaseAdInfo info, String action, String extra, long time, String traceId) {
        adsdk.core.internal.shared.base.utils.tracking.EmptyMarker.trackAdEvent(action, info, upId, extra, time, traceId);
    }
}
