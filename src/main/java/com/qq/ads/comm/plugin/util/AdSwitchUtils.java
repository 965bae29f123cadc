/*
 * Reads integer switches from SDK settings and, when one is on, sends a GET request for a URL
 * built through the cache manager. The three is...Off checks treat a missing setting as off, since
 * each uses a default of 0.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.tencent.ams.cache.CacheManager;

public class AdSwitchUtils {

    public static void reportAndProcess(String url) {
        // The default is 1, so the request is sent unless this setting is explicitly 0.
        if (SdkContext.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{}, 241), 1) != 0) {
            if (!TextUtils.isEmpty(url)) {
                // The cache manager is initialised with a settings config before each buildUrl
                // call.
                CacheManager.getInstance().init(SdkContext.getInstance().getContext(),
                        SdkContext.getInstance().getSettings().getConfig(HexDecryptUtils.decrypt(new byte[]{}, 78)));
                HttpUtil.requestGet(CacheManager.getInstance().buildUrl(url));
            }
        }
    }

    public static boolean isFeatureOff() {
        return SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 224), 0) == 0;
    }

    public static boolean isSwitchOff() {
        return SdkContext.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{}, 240), 0) == 0;
    }

    public static boolean isModeOff() {
        return SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 234), 0) == 0;
    }
}
