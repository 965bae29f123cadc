package ads.NativeAd2.core.internal.impl.tracking;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.ViewEventInfo;

/**
 * Reports the events of a template ad (shown, clicked with where the view was touched, closed) to the ad
 * library's analytics tracker, under the tracker's name.
 */
public class AdEventTracker<T extends BaseAdInfo> {
    public final Context context;
    public final String name;

    public AdEventTracker(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void trackEvent(AdEvent event, T info) {
        adsdk.core.internal.shared.base.utils.tracking.EmptyMarker.trackAdEvent(event.name(), info, info.getUpId(),
                name, System.currentTimeMillis(), null);
    }

    public void trackEventWithViewInfo(AdEvent event, T info, ViewEventInfo viewInfo) {
        adsdk.core.internal.shared.base.utils.tracking.EmptyMarker.trackAdEvent(event.name(), info, info.getUpId(),
                name, System.currentTimeMillis(), viewInfo == null ? null : viewInfo.toString());
    }
}
