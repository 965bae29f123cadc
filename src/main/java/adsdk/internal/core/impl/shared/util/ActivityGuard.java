package adsdk.internal.core.impl.shared.util;

import android.app.Activity;

/**
 * Whether an activity can no longer start screens (none, finishing or destroyed).
 */
public class ActivityGuard {
    public static boolean isBlocked(Activity activity) {
        return adsdk.core.impl.base.common.utils.DownloadWorker.isActivityUnusable(activity);
    }
}
