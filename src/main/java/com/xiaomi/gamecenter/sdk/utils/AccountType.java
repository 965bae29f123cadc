/*
 * PackgeInfoHelper stores one of these values for each order id.
 */
package com.xiaomi.gamecenter.sdk.utils;

/**
 * 支付所用账号类型
 */
public enum AccountType {
    MI,
    OTHER
}
