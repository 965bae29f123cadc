package app.core.common.utils.core;

import android.content.Context;

/** dp → px (the same as app.ads.core.common.base.util.device.DeviceUtils.dpToPx, not built yet) */
public final class DensityUtil {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
