// Stand-in for the GDT ad plug-in host's request client (outside code): position-scoped lookups
// (key, posId) on the host's settings store.
package com.qq.e.comm.plugin.core.request;

import com.qq.e.comm.plugin.core.Settings;

public class AdRequestClient {
    private final Settings settings;

    public AdRequestClient(Settings settings) {
        this.settings = settings;
    }

    public String getString(String key, String posId) {
        return settings.getString(key, posId, null);
    }

    public int getInt(String key, String posId, int def) {
        return settings.getInt(key, posId, def);
    }
}
