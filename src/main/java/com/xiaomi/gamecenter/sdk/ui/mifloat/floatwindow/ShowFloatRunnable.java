/*
 * Runnable that builds and shows the floating ball. It asks the MiFloatManager singleton to create
 * the float view with the stored manager's context, then to show it, in that order. Any Throwable
 * from these two steps is caught and logged with its stack trace, so a failure there does not
 * propagate out of run().
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ShowFloatRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public ShowFloatRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // a loaded hot-fix patch takes over the call
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0],
                void.class).isSupported) {
            return;
        }
        try {
            MiFloatManager.getInstance().createFloatView(MiFloatManager.getContext(manager));
            // showFloatView runs only if createFloatView returned without throwing.
            MiFloatManager.getInstance().showFloatView();
        } catch (Throwable e) {
            Logger.e(MiFloatManager.getTag(),
                    Base64DecryptUtils.decrypt(new byte[]{}, 247) + Logger.getStackTraceString(e));
        }
    }

}
