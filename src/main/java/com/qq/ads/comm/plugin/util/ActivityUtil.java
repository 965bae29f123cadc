/*
 * Finds the Activity behind a Context or a View, checks whether an Activity is still usable, reads
 * one global device setting, and can move this app's task to the front. getActivity unwraps
 * ContextWrapper base contexts recursively until it reaches an Activity or a non-wrapper.
 * getActivityFromView and findActivityInGroup reuse getActivity, first on a view's root and then
 * on child views. bringAppToFront and isGlobalFlagEnabled read state from the SdkContext
 * singleton, so that singleton must be set up before either is called.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.List;

public class ActivityUtil {
    /**
     * Walks the base-context chain: a ContextWrapper that is not an Activity is replaced by its
     * base context and checked again, so a wrapper around a wrapper around an Activity still
     * yields the Activity. A null or plain Context gives null.
     */
    public static Activity getActivity(Context context) {
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return getActivity(((ContextWrapper) context).getBaseContext());
    }

    public static Activity getActivityFromView(View view) {
        Activity activity = null;
        if (view != null) {
            View rootView = view.getRootView();
            if (rootView != null) {
                activity = getActivity(rootView.getContext());
                // When the root view's own context does not lead to an Activity, the search falls
                // back to the contexts of the root's children.
                if (activity == null && (rootView instanceof ViewGroup)) {
                    return findActivityInGroup((ViewGroup) rootView);
                }
            }
        }
        return activity;
    }

    public static Activity findActivityInGroup(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return null;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child != null) {
                Activity activity = getActivity(child.getContext());
                if (activity != null) {
                    return activity;
                }
                // The first child that is a ViewGroup without its own Activity is searched, and
                // that result is returned even when it is null, so later siblings are not checked.
                if (child instanceof ViewGroup) {
                    return findActivityInGroup((ViewGroup) child);
                }
            }
        }
        return null;
    }

    // Moves this app's task to the front when the setting allows it.
    @SuppressLint("MissingPermission")
    public static void bringAppToFront() {
        // A stored value of 0 under this settings key turns the move off; a missing key defaults
        // to 1, which leaves it on.
        if (!(SdkContext.getInstance().getSettings().getInt(
                HexDecryptUtils.decrypt(new byte[]{}, 245), 1) == 0)) {
            try {
                Context context = SdkContext.getInstance().getContext();
                // From API 23 the runtime permission is checked first, and the method returns
                // quietly when it is not granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (context.checkSelfPermission(
                            HexDecryptUtils.decrypt(new byte[]{},
                                    50)) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                ActivityManager activityManager = (ActivityManager)
                        context.getSystemService(
                                HexDecryptUtils.decrypt(new byte[]{}, 196));
                // Only the 20 most recent tasks are examined. The first task whose top activity
                // belongs to this package is moved to the front along with the home task, and any
                // failure is logged instead of thrown.
                List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(20);
                if (runningTasks != null) {
                    for (ActivityManager.RunningTaskInfo next : runningTasks) {
                        if (context.getPackageName().equals(next.topActivity.getPackageName())) {
                            activityManager.moveTaskToFront(next.id, ActivityManager.MOVE_TASK_WITH_HOME);
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.error(
                        Base64DecryptUtils.decrypt(new byte[]{},
                                177),
                        e);
            }
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        if (Build.VERSION.SDK_INT < 17) {
            return !activity.isFinishing();
        }
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isGlobalFlagEnabled() {
        Context context = SdkContext.getInstance().getContext();
        // Below API 17 Settings.Global is not available and the result is false. Otherwise the
        // result is true only when the global setting is exactly 1; an absent setting defaults to
        // 0.
        return Build.VERSION.SDK_INT >= 17 &&
                Settings.Global.getInt(context.getContentResolver(),
                        Base64DecryptUtils.decrypt(new byte[]{}, 187),
                        0) == 1;
    }
}
