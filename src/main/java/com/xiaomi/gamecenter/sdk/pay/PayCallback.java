package com.xiaomi.gamecenter.sdk.pay;

/**
 * SDK 内支付页的结果
 */
public interface PayCallback {
    void onPayFailed(int errorCode, String failMsg);

    void onPaySuccess(String orderId);
}
