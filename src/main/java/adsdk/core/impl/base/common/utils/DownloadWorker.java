/*
 * Helpers that decide whether an Activity can still be used and find the Activity that hosts a
 * view.
 */
package adsdk.core.impl.base.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class DownloadWorker {

    public static boolean isActivityUnusable(Activity activity) {
        // A null, finishing or destroyed activity all count as unusable.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static Activity findActivity(View view) {
        // Walks up the parents until a view's context is itself an Activity. A context that merely
        // wraps one is not unwrapped, so null comes back when no ancestor matches.
        while (view != null) {
            Context context = view.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
