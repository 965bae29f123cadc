/*
 * Two login modes; MiCommplatform.miLogin passes AUTO.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * 登录方式：自动登录或手动登录
 */
public enum LoginType {
    AUTO,
    MANUAL
}
