package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.ad.util;

import android.content.Context;

import app.ads.core.common.base.util.device.DeviceUtils;

/**
 * A size in dp as px on the device's screen.
 */
public class AdSizeHelper {
    public static int getSize(Context context, int dp) {
        return DeviceUtils.dpToPx(context, dp);
    }
}
