/*
 * Real-name verification listener for the pay list screen that closes the screen whichever way
 * verification goes. In each outcome it first removes the CallModel entry keyed by the activity,
 * then reports to the PayCallback, then finishes the activity. The two outcomes differ only in the
 * decoded result string passed along. closeProgress has no effect.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 支付面板实名校验回调监听, 持有一个 PayCallback.
 * 成功或失败 → 移除订单模型 + 回调 PayCallback → 关闭面板.
 */
public class PayListRealNameCallbackListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayCallback payCallback;
    public final PayListActivity activity;
    /**
     * Passed back unchanged to PayCallback.onResult, so the caller can match the result to its
     * request.
     */
    public final int requestCode;

   public PayListRealNameCallbackListener(PayListActivity activity, PayCallback payCallback, int requestCode) {
        this.activity = activity;
        this.payCallback = payCallback;
        this.requestCode = requestCode;
    }

    @Override
    public void closeProgress() {
    }

    @Override
    public void onFailure() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], Void.TYPE).a) {
            return;
        }
        // The entry is removed before the callback and before finish, the same as on the success
        // path.
        CallModel.remove(PayListActivity.getCallModelKey(this.activity));
        // A null payCallback is allowed; the screen still closes.
        if (this.payCallback != null) {
            this.payCallback.onResult(this.requestCode, HexDecryptUtils.decrypt(new byte[]{}, 229));
        }
        this.activity.finish();
        // Passing 0 for both animations closes the screen without the default transition.
        this.activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], Void.TYPE).a) {
            return;
        }
        // The key comes from the activity, so removal targets the same entry as the failure path.
        CallModel.remove(PayListActivity.getCallModelKey(this.activity));
        if (this.payCallback != null) {
            this.payCallback.onResult(this.requestCode, HexDecryptUtils.decrypt(new byte[]{}, 44));
        }
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
