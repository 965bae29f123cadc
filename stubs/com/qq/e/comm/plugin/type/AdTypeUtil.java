// Stand-in for the GDT ad plug-in host's ad-type helpers (outside code); one class for the type and support packages.
package com.qq.e.comm.plugin.type;

import android.content.Context;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdItem;

public class AdTypeUtil {
    /** Reward video ads. */
    public static boolean isPrimaryType(AdItem adItem) {
        return adItem != null && (adItem.getAdType() == AdType.REWARDVIDEOAD || adItem.getAdType() == AdType.REWARDVIDEOAD2);
    }

    /** Full-screen interstitial ads. */
    public static boolean isSecondaryType(AdItem adItem) {
        return adItem != null && (adItem.getAdType() == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN
                || adItem.getAdType() == AdType.INTERSTITIAL3_FULL);
    }

    /** A format is available unless the setting of that name turns it off. */
    public static boolean isAvailable(String name, Context context, String traceId) {
        return context != null && SdkContext.getInstance().getSettings().getInt(name, 1) == 1;
    }
}
