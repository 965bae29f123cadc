/*
 * Singleton registry of message callbacks; each notification goes to every registered callback in
 * registration order.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务推送的悬浮窗消息：登记的回调
 */
public class SDKMessageManager {

    private static final SDKMessageManager instance = new SDKMessageManager();

    /**
     * Copy-on-write, so a callback may register or clear during a notification without breaking
     * the loop, which keeps iterating the old list.
     */
    private final List<MiFloatMessageCallback> callbacks = new CopyOnWriteArrayList<MiFloatMessageCallback>();

    public void register(MiFloatMessageCallback callback) {
        // A callback already in the list, by equals, is not added twice.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** 悬浮球显示出来了 */
    public void notifyFloatStart() {
        for (MiFloatMessageCallback callback : callbacks) {
            callback.onFloatStart();
        }
    }

    /** 服务推来一条悬浮窗消息 */
    public void notifyMessage(MiMsgEntity entity) {
        for (MiFloatMessageCallback callback : callbacks) {
            callback.onMessage(entity);
        }
    }

    public static SDKMessageManager getInstance() {
        return instance;
    }

    public void clear() {
        callbacks.clear();
    }
}
