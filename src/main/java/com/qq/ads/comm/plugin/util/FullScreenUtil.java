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
    public static void applyFullScreenFlags(Context context, int i) {
        ContainerView containerView = ContainerView.from(context);
        if (containerView != null) {
            if ((i & 4) > 0) {
                applyBannerState(containerView, true);
            } else if ((i & 8) > 0) {
                applyBannerState(containerView, false);
            }
        }
        Activity findActivity = findActivity(context);
        if (findActivity == null) {
            return;
        }
        ActionBar actionBar = findActivity.getActionBar();
        if (actionBar != null) {
            if ((i & 2) > 0) {
                actionBar.hide();
            } else if ((i & 1) > 0) {
                actionBar.show();
            }
        }
        if ((i & 16) > 0) {
            findActivity.getWindow().clearFlags(1024);
        } else if ((i & 32) > 0) {
            findActivity.getWindow().addFlags(1024);
        }
    }

    @TargetApi(11)
    public static void enterFullScreen(Context context) {
        ContainerView containerView = ContainerView.from(context);
        if (containerView != null) {
            applyBannerState(containerView, false);
        }
        Activity findActivity = findActivity(context);
        if (findActivity == null) {
            return;
        }
        ActionBar actionBar = findActivity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        findActivity.getWindow().setFlags(1024, 1024);
    }

    // Bits: 1/2 action bar shown/hidden, 4/8 controller showing/not showing, 16/32 window not full screen/full screen
    @TargetApi(11)
    public static int getFullScreenFlags(Context context) {
        ContainerView containerView = ContainerView.from(context);
        int i = 0;
        if (containerView != null) {
            i = 0 | (isBannerShowing(containerView) ? 4 : 8);
        }
        Activity findActivity = findActivity(context);
        if (findActivity != null) {
            ActionBar actionBar = findActivity.getActionBar();
            if (actionBar != null) {
                i |= actionBar.isShowing() ? 1 : 2;
            }
            WindowManager.LayoutParams attributes = findActivity.getWindow().getAttributes();
            if (attributes != null) {
                if ((attributes.flags & 1024) > 0) {
                    i |= 32;
                } else {
                    i |= 16;
                }
            }
        }
        return i;
    }
}
