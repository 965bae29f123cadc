/*
 * Single-method callback that the login paths call with a result code and an account.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * 登录结果回调：0 成功（带账号），-102 失败，-12 取消
 */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo account);
}
