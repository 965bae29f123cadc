/*
 * Handles the two buttons of a PayLimitNoticeDialog for the PayListActivity it reaches through the
 * PayLimitHandler it holds. Cancel ends the payment through notifyPayFailure. Confirm calls
 * onPayLimitConfirmed only when the string given at construction equals a fixed decoded value;
 * otherwise it does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

/**
 * 支付限额提示对话框回调监听.
 * 取消 → 以 3106 结束支付
 * 确定 → 参数匹配时交给 PayListActivity 继续处理
 */
public class PayLimitNoticeListener implements PayLimitNoticeDialog.NoticeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity.PayLimitHandler activityCallback;
    /**
     * Read only in onConfirm. A null value never matches, because equals is called on the decoded
     * string.
     */
    public final String expected;

    public PayLimitNoticeListener(PayListActivity.PayLimitHandler activityCallback, String expected) {
        this.activityCallback = activityCallback;
        this.expected = expected;
    }

    @Override
    public void onCancel() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).a) {
            return;
        }
        // The failure is reported against the handler's activity field, not against the handler
        // itself.
        PayListActivity.notifyPayFailure(this.activityCallback.activity, 3106, HexDecryptUtils.decrypt(new byte[]{}, 41));
    }

    @Override
    public void onConfirm() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], Void.TYPE).a) {
            return;
        }
        // When the values differ, the dialog's confirm produces neither a failure nor a
        // continuation.
        if (Base64DecryptUtils.decrypt(new byte[]{}, 251).equals(this.expected)) {
            PayListActivity.onPayLimitConfirmed(this.activityCallback.activity);
        }
    }
}
