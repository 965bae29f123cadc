/*
 * Shows a short toast using the owning SdkInitTask's context. SdkInitTask posts this task to
 * MiCommplatform.MainHandler when the init response code is 1549.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class InitFailToastTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkInitTask owner;

    public InitFailToastTask(SdkInitTask sdkInitTask) {
        this.owner = sdkInitTask;
    }

    @Override
    public void run() {
        // a loaded hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The context is read through the owner, so the toast relies on the context the owning
        // SdkInitTask was built with.
        Toast.makeText(this.owner.context, Base64DecryptUtils.decrypt(new byte[]{}, 194), Toast.LENGTH_SHORT).show();
    }
}
