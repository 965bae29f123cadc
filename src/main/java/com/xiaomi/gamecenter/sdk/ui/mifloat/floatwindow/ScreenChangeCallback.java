/*
 * Reacts to screen changes for the floating ball. On a configuration change it refreshes the
 * manager's screen info. If the ball is added, it re-queues handler messages so the ball is
 * re-placed and, when it was tucked at an edge, hidden again on that side; an attached menu is
 * laid out again. The height and width callbacks recompute manager.floatBounds from ScreenUtils
 * readings and log the values along the way. Height subtracts the navigation bar unless the app is
 * full screen, and width prefers the measured float container over the screen width.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

public class ScreenChangeCallback implements ScreenChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Context context;

    public ScreenChangeCallback(MiFloatManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // a loaded hot-fix patch takes over the call
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 1260,
                new Class[]{Configuration.class}, void.class).isSupported) {
            return;
        }

        // Screen info is refreshed first, whether or not the ball is currently added.
        MiFloatManager.refreshScreenInfo(manager, context);
        if (MiFloatManager.isFloatAdded(manager)) {
            // 横竖屏切换，在原地
            MiFloatManager.getHandler(manager).removeMessages(1000);
            MiFloatManager.getHandler(manager).removeMessages(1012);
            MiFloatManager.getHandler(manager).sendEmptyMessage(MiFloatManager.MSG_SCREEN_CHANGED);
            MiFloatManager.getHandler(manager).removeMessages(MiFloatManager.MSG_IDLE);
            MiFloatManager.getHandler(manager).removeMessages(MiFloatManager.MSG_HIDE_TO_SIDE);
            MiFloatManager.mFloatView.stopAnimation();
            // A ball hidden at an edge gets MSG_REHIDE_LEFT or MSG_REHIDE_RIGHT, so it is hidden
            // again on the same side; a ball that is not hidden gets neither message.
            if (MiFloatManager.mFloatView.isHiddenLeft()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(MiFloatManager.MSG_REHIDE_LEFT);
            } else if (MiFloatManager.mFloatView.isHiddenRight()) {
                MiFloatManager.getHandler(manager).sendEmptyMessage(MiFloatManager.MSG_REHIDE_RIGHT);
            }
            MiFloatManager.updateFloatLayout(manager);
        }
        // The menu check is separate from the ball check, so an attached menu is laid out again
        // even when the ball is not added.
        if (MiFloatManager.isMenuAttached(manager)) {
            MiFloatManager.relayoutMenu(manager);
        }
    }

    @Override
    public void onHeightChanged(int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 1261,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 105));
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 252) + orientation);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 100) + screenWidth
                + HexDecryptUtils.decrypt(new byte[]{}, 40) + screenHeight);
        ScreenUtils.hasNavigationBar(context);
        ScreenUtils.isNavigationBarVisible(context);
        int naviHeight = ScreenUtils.getNavigationBarHeight(context);
        // outside full screen the navigation bar takes part of the height
        if (!ScreenUtils.isFullScreen(context)) {
            // Example: a screenHeight of 2340 and a naviHeight of 130 give a float height of 2210;
            // in full screen the height stays 2340.
            manager.floatBounds.height = screenHeight - naviHeight;
        } else {
            manager.floatBounds.height = screenHeight;
        }
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 32) + manager.floatBounds);
        Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 142));
    }

    @Override
    public void onWidthChanged(int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 1262,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 70));
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 42) + orientation);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 19) + screenWidth
                + HexDecryptUtils.decrypt(new byte[]{}, 179) + screenHeight);
        boolean hasNavigationBar = ScreenUtils.hasNavigationBar(context);
        boolean navigationBarVisible = ScreenUtils.isNavigationBarVisible(context);
        ScreenUtils.hasNotch(context);
        if (hasNavigationBar || navigationBarVisible) {
            ScreenUtils.getNavigationBarHeight(context);
        }
        ScreenUtils.updateDisplayMetrics(context);

        // measuredWidth stays 0 when there is no float container, which selects the screen-width
        // fallback below.
        int measuredWidth = 0;
        if (MiFloatManager.getFloatContainer(manager) != null) {
            Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 75)
                    + MiFloatManager.getFloatContainer(manager).getMeasuredHeight());
            Logger.d(MiFloatManager.getTag(), HexDecryptUtils.decrypt(new byte[]{}, 187)
                    + MiFloatManager.getFloatContainer(manager).getMeasuredWidth());
            // Example: a container measured at 1080 sets a width of 1080. Before its first measure
            // pass getMeasuredWidth returns 0, so a screen width of 2340 is used instead.
            measuredWidth = MiFloatManager.getFloatContainer(manager).getMeasuredWidth();
        }
        // fall back to the screen width while the container is not measured yet
        manager.floatBounds.width = measuredWidth > 0 ? measuredWidth : screenWidth;
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 208) + manager.floatBounds);
        Logger.d(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 6));
    }
}
