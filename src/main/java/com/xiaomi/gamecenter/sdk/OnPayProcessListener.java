package com.xiaomi.gamecenter.sdk;

/**
 * 支付结果回调：0 成功，-18003 失败，-18004 取消，-18005 已购买，-102 未登录
 */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
