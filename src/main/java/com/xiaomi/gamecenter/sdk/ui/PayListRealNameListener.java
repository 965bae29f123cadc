/*
 * Real-name verification listener that decides whether the pay list flow continues. Success hands
 * control back through PayListActivity.onRealNameVerified. Failure ends the payment through
 * notifyPayFailure with -1001. Unlike the other real-name listeners, it never finishes the
 * activity itself.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayListRealNameListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PayListActivity activity;

    public PayListRealNameListener(PayListActivity activityIn) {
        this.activity = activityIn;
    }

    /**
     * Left empty; only the two outcome callbacks act.
     */
    @Override
    public void closeProgress() {
    }

    @Override
    public void onFailure() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1069, new Class[0], Void.TYPE).a) {
            return;
        }
        PayListActivity.notifyPayFailure(this.activity, -1001, Base64DecryptUtils.decrypt(new byte[]{}, 204));
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1070, new Class[0], Void.TYPE).a) {
            return;
        }
        // No result string is passed on; onRealNameVerified receives only the activity.
        PayListActivity.onRealNameVerified(this.activity);
    }
}
