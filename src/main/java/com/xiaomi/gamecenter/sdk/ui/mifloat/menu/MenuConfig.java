package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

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

    public void clear() {
        items.clear();
    }
}
