/*
 * Reads and changes the full-screen state behind a Context: the activity's action bar, the
 * window's FLAG_FULLSCREEN, and the show/hide state of a ContainerView's controller.
 * getFullScreenFlags packs the current state into bits, and applyFullScreenFlags reads those same
 * bits. A state saved before enterFullScreen can therefore be put back later. findActivity unwraps
 * ContextWrapper chains to reach the Activity.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.container.ContainerController;
import com.qq.e.comm.plugin.container.ContainerView;

public class FullScreenUtil {
    /**
     * A null controller makes this a no-op. Animation is switched off before the show or hide
     * call, so the change is made without animation.
     */
    public static void applyBannerState(ContainerView containerView, boolean show) {
        ContainerController controller = containerView.getController();
        if (controller == null) {
            return;
        }
        controller.setAnimated(false);
        if (show) {
            controller.show();
        } else {
            controller.hide();
        }
    }

    /**
     * This and canUseWindowFlags both need a named class to load and API level 14 or higher. A
     * missing class returns false instead of throwing.
     */
    public static boolean canUseFullScreenApi() {
        try {
            Class.forName(HexDecryptUtils.decrypt(new byte[0], 11));
            if (Build.VERSION.SDK_INT >= 14) {
                return true;
            }
            return false;
        } catch (ClassNotFoundException unused) {
            return false;
        }
    }

    public static boolean canUseWindowFlags() {
        try {
            Class.forName(HexDecryptUtils.decrypt(new byte[0], 252));
            if (Build.VERSION.SDK_INT >= 14) {
                return true;
            }
            return false;
        } catch (ClassNotFoundException unused) {
            return false;
        }
    }

    /**
     * Follows getBaseContext recursively. A context that is neither an Activity nor a wrapper,
     * such as the base of an application context, ends the walk with null.
     */
    public static Activity findActivity(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                return findActivity(((ContextWrapper) context).getBaseContext());
            }
            return null;
        }
        return null;
    }

    public static boolean isApiLevelSupported() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isBannerShowing(ContainerView containerView) {
        ContainerController controller = containerView.getController();
        if (controller == null || !controller.isShowing()) {
            return false;
        }
        return true;
    }

    @TargetApi(11)
    public static void applyFullScreenFlags(Context context, int flags) {
        ContainerView containerView = ContainerView.from(context);
        if (containerView != null) {
            // In each pair, the bit checked first wins when both are set: 4 over 8, 2 over 1, and
            // 16 over 32. A value of 0 changes nothing. Example: 42 = 2|8|32 hides the controller,
            // hides the action bar and sets full screen.
            if ((flags & 4) > 0) {
                applyBannerState(containerView, true);
            } else if ((flags & 8) > 0) {
                applyBannerState(containerView, false);
            }
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            if ((flags & 2) > 0) {
                actionBar.hide();
            } else if ((flags & 1) > 0) {
                actionBar.show();
            }
        }
        if ((flags & 16) > 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if ((flags & 32) > 0) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @TargetApi(11)
    public static void enterFullScreen(Context context) {
        // The controller is hidden even when no Activity is found. The action bar and window are
        // changed only when one is found.
        ContainerView containerView = ContainerView.from(context);
        if (containerView != null) {
            applyBannerState(containerView, false);
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Bits: 1/2 action bar shown/hidden, 4/8 controller showing/not showing, 16/32 window not full screen/full screen
    @TargetApi(11)
    public static int getFullScreenFlags(Context context) {
        // A group adds bits only when its object exists, so a missing part leaves both of its bits
        // clear. Example: a visible action bar, a hidden controller and a full-screen window give
        // 1|8|32 = 41.
        ContainerView containerView = ContainerView.from(context);
        int flags = 0;
        if (containerView != null) {
            flags = 0 | (isBannerShowing(containerView) ? 4 : 8);
        }
        Activity activity = findActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                flags |= actionBar.isShowing() ? 1 : 2;
            }
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            if (attributes != null) {
                if ((attributes.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
        }
        return flags;
    }
}
