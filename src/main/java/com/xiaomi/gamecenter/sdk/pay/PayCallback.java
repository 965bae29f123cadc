/*
 * Result sink for the in-SDK pay panel.
 */
package com.xiaomi.gamecenter.sdk.pay;

/**
 * SDK 内支付页的结果
 */
public interface PayCallback {
    void onPayFailed(int errorCode, String failMsg);

    void onPaySuccess(String orderId);

    /** 实名校验等过程结束时的结果：0 成功，其它为失败码 */
    default void onResult(int code, String msg) {
        // Code 0 passes msg on as the order id; e.g. code 3 calls onPayFailed(3, msg).
        if (code == 0) {
            onPaySuccess(msg);
        } else {
            onPayFailed(code, msg);
        }
    }
}
