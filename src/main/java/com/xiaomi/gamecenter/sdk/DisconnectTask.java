/*
 * Disconnects the shared SDKConnection singleton when run, while holding
 * MiCommplatform.serviceLock, and logs before and after.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class DisconnectTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public DisconnectTask(MiCommplatform miCommplatform) {
        this.commplatform = miCommplatform;
    }

    @Override
    public void run() {
        // a loaded hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Holding serviceLock means the disconnect cannot interleave with any other code that
        // synchronizes on the same lock; that code waits until the disconnect and both log calls
        // have finished.
        synchronized (MiCommplatform.serviceLock) {
            Logger.e(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 183));
            SDKConnection.getInstance().disconnect();
            Logger.e(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 11));
        }
    }
}
