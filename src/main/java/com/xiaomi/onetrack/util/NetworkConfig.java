package com.xiaomi.onetrack.util;

import org.json.JSONObject;

/**
 * Server URLs of the library. The base comes from the system property "onetrack.server"
 * (default http://127.0.0.1:8080); the server's config may replace the two URLs.
 */
public class NetworkConfig {
    private static final NetworkConfig INSTANCE = new NetworkConfig();
    private volatile String base;
    private volatile String configUrl;
    private volatile String uploadUrl;

    public static NetworkConfig getInstance() {
        return INSTANCE;
    }

    private String base() {
        return System.getProperty("onetrack.server", "http://127.0.0.1:8080");
    }

    public void updateConfig(JSONObject config) {
        String c = config.optString("config_url", null);
        String u = config.optString("upload_url", null);
        if (c != null && !c.isEmpty()) configUrl = c;
        if (u != null && !u.isEmpty()) uploadUrl = u;
    }

    public String getConfigUrl() {
        return configUrl != null ? configUrl : base() + "/config";
    }

    public String getUploadUrl() {
        return uploadUrl != null ? uploadUrl : base() + "/upload";
    }
}
