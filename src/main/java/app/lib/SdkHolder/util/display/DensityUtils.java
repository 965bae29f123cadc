package app.lib.SdkHolder.util.display;

import android.content.Context;

/** dp → px (the same as app.ads.core.common.base.util.device.DeviceUtils.dpToPx, not built yet) */
public final class DensityUtils {
    public static int dpToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }
}
