/*
 * Opens a menu view beside a float view inside the manager's container. It resets the manager's
 * handler queue, tells the float view the menu is showing and refreshes its location. It then
 * works out the menu's left and top margins from the float view's position, the menu size from
 * MenuConfig and the manager's bounds. The mask view and menu are added in that order, the manager
 * is marked as showing a menu, and the showing is reported. Any exception is caught and printed.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

public class ShowFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View menuView;
    public final MiFloatManager floatManager;
    public final MiFloatView floatView;

    public ShowFloatViewTask(MiFloatManager floatManager, MiFloatView floatView, View view) {
        this.floatManager = floatManager;
        this.floatView = floatView;
        this.menuView = view;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1247, new Class[0], Void.TYPE).a) {
            return;
        }
        try {
            // Clears pending 1000, 1012 and MSG_HIDE_TO_SIDE messages, then posts 1000 once, so
            // only one message 1000 is queued afterwards.
            MiFloatManager.getHandler(this.floatManager).removeMessages(1000);
            MiFloatManager.getHandler(this.floatManager).removeMessages(1012);
            MiFloatManager.getHandler(this.floatManager).removeMessages(MiFloatManager.MSG_HIDE_TO_SIDE);
            MiFloatManager.getHandler(this.floatManager).sendEmptyMessage(1000);
            int width = MenuConfig.getInstance().getMenuWidth();
            int height = MenuConfig.getInstance().getMenuHeight();
            this.floatView.onMenuShow();
            this.floatView.updateLocation();
            // These reads come after updateLocation, so the margins are built from whatever
            // position it leaves.
            int x = this.floatView.getFloatX();
            int y = this.floatView.getFloatY();
            // left starts as the float view's width, which becomes the margin on the left half;
            // for example, with a float width of 60 the menu starts 60 from the left edge whatever
            // x is.
            int left = this.floatView.getFloatWidth();
            this.floatView.getFloatHeight();
            int boundsWidth = this.floatManager.floatBounds.width;
            int boundsHeight = this.floatManager.floatBounds.height;
            // On the right half the menu is aligned to the right edge, otherwise it starts beside the float view
            if (x + (left / 2) >= boundsWidth / 2 || this.floatView.isRightSide()) {
                // Example: bounds width 1080, float width 60, menu width 400 and x 1000 give 1000
                // + 30 >= 540, so left = 1080 - 60 - 400 = 620, leaving a float-width gap at the
                // right.
                left = (boundsWidth - left) - width;
            }
            // Keeps the menu's bottom inside the bounds: with height 1920, menu height 500 and y
            // 1600, 2100 >= 1920 so y becomes 1420. A menu taller than the bounds gets a negative
            // y.
            if (boundsHeight <= y + height) {
                y = boundsHeight - height;
            }
            // The menu is detached first so addView does not throw when it still has a parent from
            // an earlier showing.
            ViewUtils.removeFromParent(this.menuView);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            lp.leftMargin = left;
            lp.topMargin = y;
            Logger.d(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 133) + left + Base64DecryptUtils.decrypt(new byte[]{}, 46) + y);
            // The mask is added before the menu so the menu sits above it; it is not detached
            // here, so it must have no parent already, as HideFloatViewTask leaves it.
            MiFloatManager.getContainer(this.floatManager).addView(MiFloatManager.getMaskView(this.floatManager));
            MiFloatManager.getContainer(this.floatManager).addView(this.menuView, lp);
            MiFloatManager.setMenuShowing(this.floatManager, true);
            // The manager's static mFloatView is notified as well as the floatView passed in; when
            // they are the same object it receives onMenuShow twice.
            MiFloatManager.mFloatView.onMenuShow();
            MiFloatDataReport.reportMenuShown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
