package adsdk.internal.core.impl.shared.util.display;

import android.content.Context;

import app.ads.core.common.base.util.device.DeviceUtils;

/**
 * dp to px on the device's screen.
 */
public class EmptyMarker {
    public static int dp(Context context, float dp) {
        return DeviceUtils.dpToPx(context, dp);
    }
}
