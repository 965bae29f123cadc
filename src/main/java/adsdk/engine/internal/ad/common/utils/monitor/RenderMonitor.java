package adsdk.engine.internal.ad.common.utils.monitor;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Reports how an ad's render ended (the ad library's analytics).
 */
public class RenderMonitor {
    public static void trackRenderResult(String tagId, BaseAdInfo info, String action, String name, long startTime,
            String reason) {
        adsdk.core.internal.shared.base.utils.tracking.EmptyMarker.trackAdEvent(action, info, tagId, name, startTime, reason);
    }
}
