package app.lib.SdkHolder.util.display;

import android.content.Context;

import app.ads.core.common.base.util.device.DeviceUtils;

/** dp → px: the ad library's DeviceUtils.dpToPx under the name its callers use */
public final class DensityUtils {
    public static int dpToPx(Context context, float dpValue) {
        return DeviceUtils.dpToPx(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }
}
