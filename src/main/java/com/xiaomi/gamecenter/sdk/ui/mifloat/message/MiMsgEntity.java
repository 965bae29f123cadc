/*
 * Immutable holder for one message: marquee text, whether to show the red dot, and menu items
 * keyed by name.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import java.util.Map;

/**
 * 一条悬浮窗消息：跑马灯文字、是否显示红点、菜单项
 */
public class MiMsgEntity {

    private final String marqueeMsg;
    private final boolean mifloatPoint;
    /**
     * May be null, in which case MenuConfig.update skips it; the map is stored as given.
     */
    private final Map<String, String> menuItems;

    public MiMsgEntity(String marqueeMsg, boolean mifloatPoint, Map<String, String> menuItems) {
        this.marqueeMsg = marqueeMsg;
        this.mifloatPoint = mifloatPoint;
        this.menuItems = menuItems;
    }

    public String getMarqueeMsg() {
        return marqueeMsg;
    }

    public boolean isMifloatPoint() {
        return mifloatPoint;
    }

    public Map<String, String> getMenuItems() {
        return menuItems;
    }

    @Override
    public String toString() {
        return "MiMsgEntity{" + marqueeMsg + ", " + mifloatPoint + ", " + menuItems + "}";
    }
}
