/*
 * Shows a long toast whose text is a string resource looked up by name in the owning
 * MiFloatMessageListener's context. MiFloatMessageListener.onFloatStart posts this task to the
 * main handler. Any exception from the lookup or the toast is logged instead of thrown.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.UiUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class ShowFloatTipTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatMessageListener owner;

    public ShowFloatTipTask(MiFloatMessageListener miFloatMessageListener) {
        this.owner = miFloatMessageListener;
    }

    @Override
    public void run() {
        // a loaded hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The resource lookup and the toast share one try, so a failure in either is logged
            // and no toast appears.
            UiUtils.showToast(this.owner.context, ResourceUtils.getString(this.owner.context, Base64DecryptUtils.decrypt(new byte[]{}, 126)), Toast.LENGTH_LONG);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
