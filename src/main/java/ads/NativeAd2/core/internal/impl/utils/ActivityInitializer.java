package ads.NativeAd2.core.internal.impl.utils;

import android.app.Activity;
import android.view.View;

import adsdk.core.impl.base.common.utils.DownloadWorker;

/**
 * The activity a view is shown in, and whether it can still start screens.
 */
public class ActivityInitializer {
    public static Activity findActivity(View view) {
        return DownloadWorker.findActivity(view);
    }

    public static boolean isActivityUnavailable(Activity activity) {
        return DownloadWorker.isActivityUnusable(activity);
    }
}
