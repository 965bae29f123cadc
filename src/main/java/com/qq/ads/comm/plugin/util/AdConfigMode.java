/*
 * Reads an integer mode from the SDK config on first use, defaulting to 1, and keeps it in a
 * static field. The two predicates classify that cached value: mode 2 satisfies both, 1 only the
 * second and 3 only the first.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

public class AdConfigMode {

    public static volatile Integer sPositionConfigCacheValue;

    public static int getCachedMode() {
        // The value is read once and nothing resets the field, so later config changes are not
        // seen.
        if (sPositionConfigCacheValue == null) {
            sPositionConfigCacheValue = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[0], 212), 1);
        }
        return sPositionConfigCacheValue.intValue();
    }

    public static boolean isModeTwoOrThree() {
        int mode = getCachedMode();
        return mode == 2 || mode == 3;
    }

    public static boolean isModeOneOrTwo() {
        int mode = getCachedMode();
        return mode == 2 || mode == 1;
    }
}
