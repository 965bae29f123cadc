package adsdk.engine.internal.ad.common.tracker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.internal.module.common.tracker.DownloadWorker;
import adsdk.core.internal.module.common.tracker.EmptyMarker;

/**
 * The ad library's event tracker (analytics action and the ad's monitor urls) under the names the banner presenter
 * uses. A banner click carries where it was touched, not how it was handled: its monitor urls get an empty
 * click-outcome record.
 */
public class AdEventTracker<T extends BaseAdInfo> extends EmptyMarker<T> {
    public AdEventTracker(Context context, String urlSource) {
        super(context, urlSource);
    }

    public void trackAction(AdEvent event, T info, adsdk.internal.core.impl.shared.click.DownloadWorker clickInfo) {
        trackEventWorker(event, info, new DownloadWorker());
    }
}
