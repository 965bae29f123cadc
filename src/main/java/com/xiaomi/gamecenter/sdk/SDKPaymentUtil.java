/*
 * Static pay entry that sets the paying flag and then branches on whether the game center package
 * is installed. Results reach the game through notifyPayResult, which clears the flag before
 * calling the listener.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

/**
 * 支付：发起支付（游戏中心已安装：等服务连上后在后台跑 MiUniPayTask；未安装：SDK 内支付面板）、支付中状态、结果通知
 */
public class SDKPaymentUtil {

    public static volatile boolean paying;

    public static void startPay(final Activity activity, final MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        // Set before either branch, so the flag is already true when the pay page or the service
        // task starts.
        paying = true;
        if (!MiCommplatform.isSdkServiceExist(activity)) {
            Intent intent = new Intent(activity, PayListActivity.class);
            // The result handler cannot travel in the Intent, so it is stored in CallModel and
            // only its generated key is passed.
            intent.putExtra(PayListActivity.EXTRA_CALL_MODEL_KEY,
                    CallModel.add(new PayResultHandler(buyInfo.getCpOrderId(), activity, listener)));
            intent.putExtra(PayListActivity.EXTRA_BUY_INFO, buyInfo);
            activity.startActivity(intent);
            return;
        }
        HyUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Waits for the connection on a background worker; MiUniPayTask runs whether or
                // not the wait reported a connection.
                SDKConnection.getInstance().awaitConnected();
                new MiUniPayTask(activity, buyInfo, listener).run();
            }
        });
    }

    public static void resetPayState() {
        paying = false;
    }

    public static void notifyPayResult(int code, OnPayProcessListener listener) {
        resetPayState();
        // The paying flag is cleared even when the listener is null.
        if (listener != null) {
            listener.finishPayProcess(code);
        }
    }
}
