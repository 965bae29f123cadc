package adsdk.core.ui.video.interstitial.util;

/**
 * The layout of an ad's template type (the ad library's template table).
 */
public class AdTemplateHelper {
    public static int parseKeyCode(String templateType) {
        return Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.ad.AdTemplateHelper.getPrimaryCode(templateType);
    }
}
