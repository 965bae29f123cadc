package com.xiaomi.gamecenter.sdk.account;

/**
 * 账号属性（服务返回）
 */
public class MilinkAccountProps {
}
