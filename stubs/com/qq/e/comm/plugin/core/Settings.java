// Stand-in for the GDT ad plug-in host's settings store (outside code: the ad service's online config).
// One store backs getSettings(), getConfig() and getConfigManager(). Its values come from a JSON file
// named by the system property "gdt.settings": top-level keys hold global values, and an object under a
// position id (or app/config id) holds that position's values. No file: every lookup gives its default.
package com.qq.e.comm.plugin.core;

import org.json.JSONObject;

public class Settings {
    private final JSONObject json;

    public Settings(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    public Object opt(String scope, String key) {
        if (key == null) {
            return null;
        }
        if (scope != null) {
            JSONObject scoped = json.optJSONObject(scope);
            if (scoped != null && scoped.has(key)) {
                return scoped.opt(key);
            }
        }
        return json.opt(key);
    }

    private static int toInt(Object value, int def) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public int getInt(String key, int def) {
        return toInt(opt(null, key), def);
    }

    public int getInt(String key, String posId, int def) {
        return toInt(opt(posId, key), def);
    }

    public int getIntForPos(String key, String posId, int def) {
        return getInt(key, posId, def);
    }

    public int getInteger(String key, int def) {
        return getInt(key, def);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        Object value = opt(null, key);
        return value == null || value == JSONObject.NULL ? def : String.valueOf(value);
    }

    public String getString(String key, String posId, String def) {
        Object value = opt(posId, key);
        return value == null || value == JSONObject.NULL ? def : String.valueOf(value);
    }

    public Object getConfig(String key) {
        return opt(null, key);
    }
}
