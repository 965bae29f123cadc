package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

/**
 * 支付：发起支付（等服务连上后在后台跑 MiUniPayTask）、支付中状态、结果通知
 */
public class SDKPaymentUtil {

    public static volatile boolean paying;

    public static void startPay(final Activity activity, final MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        paying = true;
        HyUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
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
        if (listener != null) {
            listener.finishPayProcess(code);
        }
    }
}
