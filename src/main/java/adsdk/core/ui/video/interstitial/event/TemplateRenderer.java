package adsdk.core.ui.video.interstitial.event;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.internal.module.common.tracker.EmptyMarker;

/**
 * The ad library's event tracker (analytics action and the ad's monitor urls) under the name the interstitial
 * video UI uses.
 */
public class TemplateRenderer<T extends BaseAdInfo> extends EmptyMarker<T> {
    public TemplateRenderer(Context context, String urlSource) {
        super(context, urlSource);
    }

    public void report(AdEvent event, T info) {
        trackEvent(event, info);
    }
}
