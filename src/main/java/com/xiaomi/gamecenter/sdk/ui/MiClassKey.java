/*
 * String keys for SDK pages; LOGIN is the only key defined.
 */
package com.xiaomi.gamecenter.sdk.ui;

/**
 * SDK 页面的键
 */
public class MiClassKey {
    public static final String LOGIN = "login";
}
