package renbezo.core.core.core.core.utils;

import android.app.Activity;
import android.view.View;

import adsdk.core.impl.base.common.utils.DownloadWorker;

/**
 * The activity a view is shown in, and whether it can no longer start screens.
 */
public class ActivityUtils {
    public static Activity getActivity(View view) {
        return DownloadWorker.findActivity(view);
    }

    public static boolean isDestroyed(Activity activity) {
        return DownloadWorker.isActivityUnusable(activity);
    }
}
