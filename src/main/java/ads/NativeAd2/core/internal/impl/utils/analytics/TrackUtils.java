package ads.NativeAd2.core.internal.impl.utils.analytics;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Reports a template ad's render result to the ad library's analytics tracker.
 */
public class TrackUtils {
    public static void track(String upId, BaseAdInfo info, String action, String result, long startTime, String reason) {
        adsdk.core.internal.shared.base.utils.tracking.EmptyMarker.trackAdEvent(action, info, upId, result, startTime, reason);
    }
}
