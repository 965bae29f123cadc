/*
 * Tells whether an interstitial template type name maps to a video template.
 */
package Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;

/**
 * Template-type checks of the interstitial ads.
 */
public class AdTemplateHelper {
    public static boolean isVideoTemplate(String templateType) {
        return InterstitialTemplateType.typeOf(templateType).isVideo();
    }
}
