package com.xiaomi.gamecenter.sdk.entry;

/**
 * 用户等级与VIP信息
 */
public class UserLevelAndVipInfo {
}
