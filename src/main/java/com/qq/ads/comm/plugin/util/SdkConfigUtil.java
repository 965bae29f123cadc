/*
 * dp/px conversion and screen size, all read from the context's current display metrics.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class SdkConfigUtil {
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel. At density 2.75, 10 dp is 27.5, which becomes 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        // Converting back, 28 px / 2.75 is 10.18, which rounds to 10 dp. Round trips can drift by
        // one unit.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
