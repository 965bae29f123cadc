package adsdk.internal.core.common.base.util;

import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;

/**
 * Template-type checks of the reward ads.
 */
public class AdTemplateHelper {
    /** Whether the ad names one of the newer reward templates (shown by the newer player). */
    public static boolean isUnknownMode(String templateType) {
        return RewardTemplateType.typeOf(templateType) != null;
    }
}
