/*
 * Container interface whose nested IdVerifier gives AntiManager a synchronous yes/no real-name
 * check.
 */
package com.xiaomi.gamecenter.sdk.anti;

/**
 * 防沉迷状态变化
 */
public interface AppAntiStateChangeListener {

    /** 实名认证检查：返回用户是否已实名 */
    interface IdVerifier {
        boolean verify();
    }
}
