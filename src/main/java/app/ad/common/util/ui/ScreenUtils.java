package app.ad.common.util.ui;

import android.content.Context;

import app.lib.SdkHolder.util.display.DensityUtils;

/**
 * Screen units of the bottom-bar feed template.
 */
public class ScreenUtils {
    public static int toPx(Context context, int dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
