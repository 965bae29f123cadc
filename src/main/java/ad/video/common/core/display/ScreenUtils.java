package ad.video.common.core.display;

import android.content.Context;

/**
 * Screen units of the feed slot views.
 */
public class ScreenUtils {
    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
