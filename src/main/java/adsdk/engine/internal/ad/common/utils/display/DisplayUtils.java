/*
 * Passes screen width and dp-to-px conversion straight through to DeviceUtils.
 */
package adsdk.engine.internal.ad.common.utils.display;

import android.content.Context;

import app.ads.core.common.base.util.device.DeviceUtils;

/**
 * Screen width and dp to px.
 */
public class DisplayUtils {
    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    /**
     * Returns an int pixel count for a possibly fractional dp value.
     */
    public static int dp2px(Context context, float dp) {
        return DeviceUtils.dpToPx(context, dp);
    }
}
