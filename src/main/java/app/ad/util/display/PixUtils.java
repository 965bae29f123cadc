package app.ad.util.display;

import android.content.Context;

import app.lib.SdkHolder.util.display.DensityUtils;

/**
 * Screen units of the ad template layouts.
 */
public class PixUtils {
    public static int dp2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
