/*
 * Process-wide registry that lets an Intent carry a pay callback by key: add stores the callback
 * under a random UUID string, and get and remove look it up. Entries stay until remove is called,
 * and null keys are ignored.
 */
package com.xiaomi.gamecenter.sdk.entry;

import com.xiaomi.gamecenter.sdk.pay.PayCallback;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 交给 SDK 页面的支付回调，按键保存（页面经 Intent 只拿到键）
 */
public class CallModel {

    /**
     * A concurrent map, so calls from several threads need no extra locking.
     */
    private static final Map<String, PayCallback> callbacks = new ConcurrentHashMap<String, PayCallback>();

    public static String add(PayCallback callback) {
        String key = UUID.randomUUID().toString();
        callbacks.put(key, callback);
        return key;
    }

    public static PayCallback get(String key) {
        return key == null ? null : callbacks.get(key);
    }

    public static void remove(String key) {
        if (key != null) {
            callbacks.remove(key);
        }
    }
}
