/*
 * Three no-argument callbacks through which a real-name verification flow reports its progress.
 */
package com.xiaomi.gamecenter.sdk;

/**
 * 实名认证过程回调
 */
public interface OnRealNameVerifyProcessListener {
    void closeProgress();

    void onFailure();

    void onSuccess();
}
