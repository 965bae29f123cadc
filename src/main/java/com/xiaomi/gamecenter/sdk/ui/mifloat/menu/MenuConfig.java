/*
 * Singleton store of floating-menu items merged from messages and keyed by item name; it also
 * sizes the menu from the item count.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import android.content.res.Resources;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 悬浮窗菜单项配置
 */
public class MenuConfig {

    private static final MenuConfig instance = new MenuConfig();

    private final Map<String, String> items = new ConcurrentHashMap<String, String>();

    public static MenuConfig getInstance() {
        return instance;
    }

    /** 菜单宽度：每项 64dp，至少 192dp */
    public int getMenuWidth() {
        // Uses the system display density: 2 items at density 3 give max(3, 2)·64·3 = 576 px, and
        // 5 items give 960 px.
        return (int) (Math.max(3, items.size()) * 64 * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getMenuHeight() {
        return (int) (56 * Resources.getSystem().getDisplayMetrics().density);
    }

    public List<String> getItems() {
        // Returns a copy of the names; their order follows the map and is not fixed.
        return new ArrayList<String>(items.keySet());
    }

    /** 消息带来的菜单项（名字 → 链接） */
    public void update(MiMsgEntity entity) {
        if (entity.getMenuItems() != null) {
            items.putAll(entity.getMenuItems());
        }
    }

    public void clear() {
        items.clear();
    }
}
