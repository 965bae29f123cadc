/*
 * Looks up a per-placement request limit in the SDK configuration, with the config key chosen by
 * ad type. Types that have no key return the fixed default of 50.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.SdkContext;

public class AdRequestConfig {
    public static int getAdRequestLimit(AdType adType, String posId) {
        int limit = 50;
        String key;
        // The native-like, banner-like and interstitial-like types each share one key. The lookup
        // passes posId, so the config manager can give a value per placement and falls back to 50
        // when there is none.
        switch (adType) {
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
            case EXPRESS2:
                key = HexDecryptUtils.decrypt(new byte[0], 237);
                break;
            case UNIFIED_BANNER:
            case Banner2:
                key = HexDecryptUtils.decrypt(new byte[0], 179);
                break;
            case UNIFIED_INTERSTITIAL:
            case INTERSTITIAL3:
                key = HexDecryptUtils.decrypt(new byte[0], 15);
                break;
            default:
                return limit;
        }
        limit = SdkContext.getInstance().getConfigManager().getInt(key, posId, 50);
        return limit;
    }
}
