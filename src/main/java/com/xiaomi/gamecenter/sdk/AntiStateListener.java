/*
 * Answers an identity check synchronously: verify() starts an asynchronous VerifyID request and
 * makes the calling thread wait on a one-count latch until VerifyResultCallback reports back. The
 * callback is handed a one-element boolean array because it cannot change a local boolean from
 * another object.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

public class AntiStateListener implements AppAntiStateChangeListener.IdVerifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public AntiStateListener(MiCommplatform miCommplatform) {
        this.commplatform = miCommplatform;
    }

    @Override
    public boolean verify() {
        // a loaded hotfix patch may take over this method
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 194, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        // The slot starts as false, so if the wait ends before the callback writes to it, false is
        // returned.
        boolean[] verified = {false};
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The callback is given both the array and the latch; await below has no timeout, so if
        // the latch is never counted down, verify() waits indefinitely.
        VerifyID.verify(MiCommplatform.getApplicationContext(), HexDecryptUtils.decrypt(new byte[]{}, 54), 404, new VerifyResultCallback(this, verified, countDownLatch));
        // blocks until the callback stores the result and counts down
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
        }
        // After an interrupt the wait ends early and whatever the array holds at that moment is
        // returned.
        return verified[0];
    }
}
