/*
 * Answers screen-size, navigation-bar, full-screen and cutout questions from the context's
 * resources and, for an Activity, its window. isNavigationBarVisible, isFullScreen and hasNotch
 * return false for any context that is not an Activity. Sizes are pixels from the shared
 * DisplayMetrics, which updateDisplayMetrics refreshes in place.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * 屏幕宽高、导航栏、全屏、刘海
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        // Looks up the framework's own boolean resource by name; id 0 means the platform does not
        // define it, and that counts as no bar.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && res.getBoolean(id);
    }

    public static boolean isNavigationBarVisible(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        // The bar counts as visible unless the decor view's system UI flags include
        // HIDE_NAVIGATION.
        int flags = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();
        return hasNavigationBar(context) && (flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // Gives the framework's configured height, or 0 if it is undefined, whether or not the bar
        // is on screen.
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public static boolean isFullScreen(Context context) {
        return context instanceof Activity && (((Activity) context).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean hasNotch(Context context) {
        // DisplayCutout exists from API 28, so older versions report no notch.
        if (Build.VERSION.SDK_INT < 28 || !(context instanceof Activity)) {
            return false;
        }
        // getRootWindowInsets is null before the view is attached, which gives false.
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** 转屏后重新读一遍屏幕尺寸 */
    public static void updateDisplayMetrics(Context context) {
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(context.getResources().getDisplayMetrics());
    }
}
