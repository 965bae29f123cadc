package renbezo.core.core.core.core.tracker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.ViewEventInfo;

import adsdk.core.internal.module.common.tracker.DownloadWorker;
import adsdk.core.internal.module.common.tracker.EmptyMarker;

/**
 * The ad library's event tracker (analytics action and the ad's monitor urls) under the names the splash uses. A
 * click carries where it was touched, not how it was handled: its monitor urls get an empty click-outcome record.
 */
public class AdEventTracker<T extends BaseAdInfo> extends EmptyMarker<T> {
    public AdEventTracker(Context context, String urlSource) {
        super(context, urlSource);
    }

    public void track(AdEvent event, T info) {
        trackEvent(event, info);
    }

    public void trackClick(AdEvent event, T info, ViewEventInfo viewInfo) {
        trackEventWorker(event, info, new DownloadWorker());
    }
}
