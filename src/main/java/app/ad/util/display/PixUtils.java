/*
 * Forwards to DeviceUtils: dp2px turns density-independent units into whole pixels and
 * getScreenWidth reports the width, both for the given context.
 */
package app.ad.util.display;

import android.content.Context;

import app.ads.core.common.base.util.device.DeviceUtils;

/**
 * Screen units of the ad template layouts.
 */
public class PixUtils {
    public static int dp2px(Context context, float dp) {
        return DeviceUtils.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }
}
