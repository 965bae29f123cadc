package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务推送的悬浮窗消息：登记的回调
 */
public class SDKMessageManager {

    private static final SDKMessageManager instance = new SDKMessageManager();

    private final List<Object> callbacks = new CopyOnWriteArrayList<Object>();

    public static SDKMessageManager getInstance() {
        return instance;
    }

    public void clear() {
        callbacks.clear();
    }
}
