/*
 * Wraps the library's AdEventTracker with the feed renderer's names. track forwards to trackEvent,
 * and trackWithView forwards to trackEventWithViewInfo along with the view's event info. The
 * context and name go to the base constructor.
 */
package Listener.NativeAd2.ads.core.internal.tracker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.ViewEventInfo;

import ads.NativeAd2.core.internal.impl.tracking.AdEventTracker;

/**
 * The ad event tracker under the names the feed renderer uses.
 */
public class EventTracker<T extends BaseAdInfo> extends AdEventTracker<T> {
    public EventTracker(Context context, String name) {
        super(context, name);
    }

    public void track(AdEvent event, T info) {
        trackEvent(event, info);
    }

    public void trackWithView(AdEvent event, T info, ViewEventInfo viewInfo) {
        trackEventWithViewInfo(event, info, viewInfo);
    }
}
