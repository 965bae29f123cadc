/*
 * Maps a position id to an integer type read from SDK settings and offers predicates and a name
 * lookup on that type. Values of 10000 or more are resolved a second time through the config
 * center. Every getType call overwrites the shared static cachedType, and the name map is built on
 * first use.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.config.ConfigCenter;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.HashMap;
import java.util.Map;

public class AdTypeHelper {
    public static Map<Integer, String> typeNames;
    public static Integer cachedType;

    public static boolean isType4(String posId) {
        return getType(posId) == 4;
    }

    public static boolean isSpecialType(String posId) {
        // Types 0 and 2 are the only ones that are not special; for example 4 is special.
        int type = getType(posId);
        return type != 0 && type != 2;
    }

    public static boolean fraction(double scale) {
        return scale > 0 && scale < 1;
    }

    public static boolean isZero(double scale) {
        return scale == 0d;
    }

    public static int getType(String posId) {
        cachedType = SdkContext.getInstance().getSettings().getInt(posId, 0);
        // For example 250 is returned as it is, while 10001 is looked up again under the config
        // center key "10001".
        if (cachedType < 10000) {
            return cachedType;
        } else {
            // values of 10000 and above are looked up again in the config center
            cachedType = ConfigCenter.getInstance().getInt(String.valueOf(cachedType), 0);
        }
        return cachedType;
    }

    public static String getTypeName(String pos) {
        if (typeNames == null) {
            typeNames = new HashMap<>();
            typeNames.put(2, Base64DecryptUtils.decrypt(new byte[]{}, 62));
            typeNames.put(3, Base64DecryptUtils.decrypt(new byte[]{}, 239));
            typeNames.put(4, HexDecryptUtils.decrypt(new byte[]{56, 123}, 121));
        }
        // A type with no entry, such as 0, gives null.
        return typeNames.get(getType(pos));
    }
}
