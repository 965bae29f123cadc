/*
 * Static predicates testing an ad response's code, a string's length and a URL's prefix against
 * fixed values.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.net.response.AdResponse;

public class AdCheckUtils {
    public static boolean isNonSpecialType100(AdResponse ad) {
        return ad.getCode() == 100;
    }

    public static boolean isLenShort(String jsonData) {
        // Null or empty fails; 12 characters passes, 13 fails.
        return !TextUtils.isEmpty(jsonData) && jsonData.length() <= 12;
    }

    public static boolean hasKnownPrefix(String url) {
        return url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 3));
    }
}
