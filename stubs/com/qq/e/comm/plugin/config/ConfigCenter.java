// Stand-in for the GDT ad plug-in host's real-time config centre (outside code): lookups on the host's
// settings store, scoped by an app or config id.
package com.qq.e.comm.plugin.config;

import com.qq.e.comm.plugin.core.SdkContext;

public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public int getInt(String id, String key, int def) {
        return SdkContext.getInstance().getSettings().getInt(key, id, def);
    }

    public int getInt(String key, int def) {
        return SdkContext.getInstance().getSettings().getInt(key, def);
    }
}
