package adsdk.core.ui.video.interstitial.util;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Whether there is no ad to work on.
 */
public class SdkBridge {
    public static boolean isInvalid(BaseAdInfo info) {
        return info == null;
    }
}
