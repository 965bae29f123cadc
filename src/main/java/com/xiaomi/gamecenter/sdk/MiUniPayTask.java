/*
 * Runnable that carries out one payment for an activity, buy info and listener. On ROMs that match
 * neither of two names, it first starts an activity in AppInfoHelper.targetPackageName and waits
 * 500 ms. It then checks the buy info and connection, calls miUniPay on the connected service, and
 * reports a code to the listener. Failures reset the pay state and report -18003. A success
 * records two tracking events and calls SDKAccountUtil.onPaySucceeded.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

public class MiUniPayTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final MiBuyInfo buyInfo;
    public final OnPayProcessListener listener;

    public MiUniPayTask(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        this.activity = activity;
        this.buyInfo = buyInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OSUtils.ROM rom = OSUtils.getRom();
        // The ROM name is compared case-insensitively against two fixed names, and the pre-launch
        // runs only when it matches neither.
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 0).equalsIgnoreCase(rom.name()) && !HexDecryptUtils.decrypt(new byte[]{}, 36).equalsIgnoreCase(rom.name())) {
            Intent siIntent = new Intent();
            ComponentName cn = new ComponentName(AppInfoHelper.targetPackageName, Base64DecryptUtils.decrypt(new byte[]{}, 22));
            try {
                siIntent.setComponent(cn);
                siIntent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 137));
                activity.startActivity(siIntent);
                // The 500 ms pause follows the start. Any exception from starting the activity or
                // sleeping is only printed, and the payment goes ahead.
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MiCommplatform mi = MiCommplatform.getInstance();
        boolean userChanged;
        int miUniPayResult;
        try {
            // Invalid buy info and a connect state other than 0 both end the task early with
            // -18003, after touch is disabled and the pay state is reset.
            if (!buyInfo.isValid()) {
                miUniPayResult = -18003;
                mi.setTouch(false);
                SDKPaymentUtil.resetPayState();
                listener.finishPayProcess(miUniPayResult);
                return;
            }
            if (SDKConnection.getConnectState() != 0) {
                miUniPayResult = -18003;
                mi.setTouch(false);
                SDKPaymentUtil.resetPayState();
                listener.finishPayProcess(miUniPayResult);
                return;
            }
            // The result code from the service decides every later branch.
            miUniPayResult = SDKConnection.getSDK().miUniPay(buyInfo, mi.getVersion(), null);
            mi.setTouch(false);

            // -18008 is never passed through. It triggers a toast and reaches the listener as
            // -18003.
            if (!(-18008 == miUniPayResult)) {
                userChanged = mi.checkUserChanged(activity, miUniPayResult);
            } else {
                mi.sendToastMsg();
                SDKPaymentUtil.resetPayState();
                listener.finishPayProcess(-18003);
                return;
            }
            // When checkUserChanged returns true, this method neither calls the listener nor
            // resets the pay state.
            if (!userChanged) {
                // Only 0 counts as success. Any other code, for example -18005, resets the pay
                // state and is handed to the listener unchanged.
                if (miUniPayResult == 0) {
                    //小米支付、sdk日志埋点
                    OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(153).eventType(HexDecryptUtils.decrypt(new byte[]{}, 3)).build();
                    DataCollectFactory.getInstance().trackNum(numBean);

                    //小米游戏中心、sdk日志埋点
                    DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3091).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 33)).build());

                    SDKAccountUtil.onPaySucceeded(activity);
                } else {
                    SDKPaymentUtil.resetPayState();
                }
                listener.finishPayProcess(miUniPayResult);
                // The result is logged to the SDK service after the listener has been called.
                mi.sendLogToSDKSerivce(Base64DecryptUtils.decrypt(new byte[]{}, 86) + miUniPayResult);
            }
        } catch (Exception e) {
            // On any exception the task logs it, then resets state and reports -18003. The nested
            // try keeps a failure in that cleanup or in the listener from escaping run().
            mi.sendLogToSDKSerivce(Base64DecryptUtils.decrypt(new byte[]{}, 148) + e.toString());
            e.printStackTrace();
            try {
                mi.setTouch(false);
                SDKPaymentUtil.resetPayState();
                listener.finishPayProcess(-18003);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            // Touch is disabled here on every exit from the try block, including the early
            // returns.
            mi.setTouch(false);
        }
    }

}
