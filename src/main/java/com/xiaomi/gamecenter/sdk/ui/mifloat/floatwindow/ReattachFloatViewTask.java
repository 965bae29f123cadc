/*
 * Removes the manager's float view from the container and adds it back with a layout sized from
 * the manager's bounds, then re-applies the stored float location. It ends by replacing any
 * pending MSG_RELOCATE message with one due 500 ms later.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ReattachFloatViewTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;

    public ReattachFloatViewTask(MiFloatManager floatManager) {
        this.floatManager = floatManager;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], Void.TYPE).a) {
            return;
        }
        MiFloatManager.getContainer(this.floatManager).removeView(MiFloatManager.getFloatView(this.floatManager));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(this.floatManager.bounds.width, this.floatManager.bounds.height);
        // After the removeView above, a parent here means the view sits in some other group, and
        // the addView below would throw IllegalStateException; the code only logs this case.
        if (MiFloatManager.getFloatView(this.floatManager).getParent() != null) {
            Logger.e(MiFloatManager.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 173));
        }
        MiFloatManager.getContainer(this.floatManager).addView(MiFloatManager.getFloatView(this.floatManager), layoutParams);
        // The location is applied after addView, once the view is back in the container.
        MiFloatManager.getFloatView(this.floatManager).applyLocation(MiFloatManager.getFloatLocation(this.floatManager));
        // Example: a run 200 ms after an earlier one cancels that run's message, so relocation
        // happens 500 ms after the second run, 700 ms after the first.
        MiFloatManager.getHandler(this.floatManager).removeMessages(MiFloatManager.MSG_RELOCATE);
        MiFloatManager.getHandler(this.floatManager).sendEmptyMessageDelayed(MiFloatManager.MSG_RELOCATE, 500);
    }
}
