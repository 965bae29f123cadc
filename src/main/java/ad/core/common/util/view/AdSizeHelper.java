package ad.core.common.util.view;

import android.app.Activity;

/**
 * A width in dp as pixels of the activity's screen.
 */
public class AdSizeHelper {
    public static int getWidth(Activity activity, int widthDp) {
        return (int) (widthDp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
