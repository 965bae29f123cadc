/*
 * Tears down a manager's menu. It removes the mask and menu views from their parents, clears the
 * stored menu view and marks the menu as not showing. When asked, it shows the float view again,
 * then tells the float view the menu is hidden if it is on screen. Any exception along the way is
 * caught and logged with its stack trace.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

public class HideFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;
    public final boolean show;

    public HideFloatViewTask(MiFloatManager floatManager, boolean show) {
        this.floatManager = floatManager;
        this.show = show;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], Void.TYPE).a) {
            return;
        }
        try {
            ViewUtils.removeFromParent(MiFloatManager.getMaskView(this.floatManager));
            // The menu view is detached before its stored reference is cleared, because
            // removeFromParent is given the stored view.
            ViewUtils.removeFromParent(MiFloatManager.getMenuView(this.floatManager));
            MiFloatManager.setMenuView(this.floatManager, null);
            MiFloatManager.setMenuShowing(this.floatManager, false);
            // Showing comes before the isFloatViewShown check, so with show true a float view that
            // had been hidden can receive onMenuHide in this same run.
            if (this.show) {
                MiFloatManager.showFloatView(this.floatManager);
            }
            if (MiFloatManager.isFloatViewShown(this.floatManager)) {
                MiFloatManager.mFloatView.onMenuHide();
            }
        } catch (Exception e) {
            // The catch covers every step, so a throw part way leaves later steps undone; for
            // example, if removing the mask throws, the menu-showing flag stays as it was.
            Logger.e(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 132) + Logger.getStackTraceString(e));
        }
    }
}
