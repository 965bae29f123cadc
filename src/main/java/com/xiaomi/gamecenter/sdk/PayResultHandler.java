/*
 * PayCallback bound to one order, activity and listener. Each outcome first marks a
 * ConfirmStateCache entry disabled and logs. A failure shows the message as a toast, resets the
 * pay state and reports a mapped error code. A success records tracking events, calls
 * SDKAccountUtil.onPaySucceeded and reports 0. Both outcomes deliver their code through
 * SDKPaymentUtil.notifyPayResult.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ConfirmStateCache;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;

public class PayResultHandler implements PayCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Order id given at construction, used to look up the account type. onPaySuccess has a
     * parameter with the same name that shadows it there and is only logged.
     */
    public final String orderId;
    public final Activity activity;
    public final OnPayProcessListener listener;

    public PayResultHandler(String orderId, Activity activity, OnPayProcessListener listener) {
        this.orderId = orderId;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPayFailed(int errorCode, String failMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), failMsg}, this, changeQuickRedirect, false, 315, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ConfirmStateCache.markDisabled(HexDecryptUtils.decrypt(new byte[]{}, 80));
        Logger.d(Logger.DEF_TAG, HexDecryptUtils.decrypt(new byte[]{}, 72) + errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 190) + failMsg);
        Toast.makeText(activity, failMsg, Toast.LENGTH_SHORT).show();
        // The pay state is reset before the listener is notified, so the listener already sees a
        // cleared state.
        SDKPaymentUtil.resetPayState();
        // Only 713 and 606 map to -18005, and every other code maps to -18003. For example, 713
        // gives -18005 and 500 gives -18003.
        int error = errorCode == 713 || errorCode == 606
                ? -18005 : -18003;
        SDKPaymentUtil.notifyPayResult(error, listener);
    }

    @Override
    public void onPaySuccess(String orderId) {
        if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 314, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ConfirmStateCache.markDisabled(HexDecryptUtils.decrypt(new byte[]{}, 62));
        Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 221) + orderId);
        //日志埋点
        AccountType accountType = PackgeInfoHelper.getInstance().getAccountType(this.orderId);
        if (accountType != null) {
            // The enum's ordinal becomes the step value, for example "0" for its first constant.
            String type = String.valueOf(accountType.ordinal());
            OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(153).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 254)).step(type).build();
            DataCollectFactory.getInstance().trackNum(numBean);
        } else {
            // Without a known account type the same event number 153 is tracked with no step.
            OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(153).eventType(HexDecryptUtils.decrypt(new byte[]{}, 109)).build();
            DataCollectFactory.getInstance().trackNum(numBean);
        }

        SDKAccountUtil.onPaySucceeded(activity);
        // A second event, 3090, is recorded after the account update and before the listener hears
        // 0.
        OneTrackNumBean bean = new OneTrackNumBean.Builder().num(3090).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 67)).build();
        DataCollectFactory.getInstance().trackNum(bean);
        SDKPaymentUtil.notifyPayResult(0, listener);
    }

}
