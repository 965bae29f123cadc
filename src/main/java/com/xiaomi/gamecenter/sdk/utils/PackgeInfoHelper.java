/*
 * Keeps a process-wide, in-memory map from order id to account type, which is lost when the
 * process ends. ConcurrentHashMap allows calls from different threads.
 */
package com.xiaomi.gamecenter.sdk.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 订单所用账号类型（支付页下单时记下）
 */
public class PackgeInfoHelper {

    private static final PackgeInfoHelper instance = new PackgeInfoHelper();

    private final Map<String, AccountType> accountTypes = new ConcurrentHashMap<String, AccountType>();

    public static PackgeInfoHelper getInstance() {
        return instance;
    }

    public void setAccountType(String orderId, AccountType type) {
        // A repeated order id replaces the earlier type, and a null id or type makes
        // ConcurrentHashMap throw NullPointerException.
        accountTypes.put(orderId, type);
    }

    /** 未记下时为 null */
    public AccountType getAccountType(String orderId) {
        return orderId == null ? null : accountTypes.get(orderId);
    }
}
