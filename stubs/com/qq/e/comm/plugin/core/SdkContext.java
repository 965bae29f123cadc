// Stand-in for the GDT ad plug-in host's context (outside code). It holds the application context the
// host was started with (GDTAdSdk.init) and the settings store read from the file named by "gdt.settings".
package com.qq.e.comm.plugin.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qq.e.comm.plugin.core.request.AdRequestClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    private Context context;
    private Settings settings = new Settings(null);
    private String appId;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        reloadSettings();
    }

    /** Reads the settings file named by the system property "gdt.settings" (none: all defaults). */
    public void reloadSettings() {
        JSONObject json = null;
        String path = System.getProperty("gdt.settings");
        if (path != null && new File(path).isFile()) {
            try {
                json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                json = null;
            }
        }
        settings = new Settings(json);
    }

    public Context getContext() {
        return context;
    }

    public Context getApplicationContext() {
        return context;
    }

    public Settings getSettings() {
        return settings;
    }

    public Settings getConfig() {
        return settings;
    }

    public Settings getConfigManager() {
        return settings;
    }

    public AdRequestClient getRequestClient() {
        return new AdRequestClient(settings);
    }

    public AppInfo getAppInfo() {
        return new AppInfo();
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }

    public SdkInfo getSdkInfo() {
        return new SdkInfo();
    }

    public SdkConfig getSdkConfig() {
        return new SdkConfig();
    }

    public Environment getEnvironment() {
        return new Environment();
    }

    public class AppInfo {
        public String getIdentifier() {
            return appId;
        }
    }

    public class DeviceInfo {
        public String getNetworkType() {
            ConnectivityManager cm = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        }
    }

    public class SdkInfo {
        /** The host's SDK version code, from the setting "sdk_version_code" (default 1). */
        public int getVersionCode() {
            return settings.getInt("sdk_version_code", 1);
        }
    }

    public class SdkConfig {
        public boolean isServiceStateCheckEnabled() {
            return settings.getInt("service_state_check", 0) == 1;
        }
    }

    public class Environment {
        public State getState() {
            return new State(settings.getInt("env_state", 0));
        }
    }

    public static class State {
        private final int value;

        public State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
