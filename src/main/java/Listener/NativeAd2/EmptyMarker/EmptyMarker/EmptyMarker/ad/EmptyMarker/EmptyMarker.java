package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.ad.EmptyMarker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.ad.AdTemplateHelper;

/**
 * The large and the compact template layout: the templates of the "TEMPLATE_*" names of the ad library's
 * banner-sized types (the default template of an unnamed type).
 */
public class EmptyMarker {
    public static int getLargeTemplate(Context context) {
        return AdTemplateHelper.getDefaultCode(null);
    }

    public static int getCompactTemplate(Context context) {
        return AdTemplateHelper.getTextCode(null);
    }
}
