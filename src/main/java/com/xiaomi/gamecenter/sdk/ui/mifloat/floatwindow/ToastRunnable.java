/*
 * Runnable that shows a long Toast with the manager's context; the text comes from HexDecryptUtils
 * at run time. Because Toast needs a thread with a Looper, run() must execute on one, such as the
 * main thread.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.widget.Toast;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ToastRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public ToastRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // a loaded hot-fix patch takes over the call
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1250, new Class[0],
                void.class).isSupported) {
            return;
        }
        Toast.makeText(MiFloatManager.getContext(manager),
                HexDecryptUtils.decrypt(new byte[]{}, 127), Toast.LENGTH_LONG).show();
    }
}
