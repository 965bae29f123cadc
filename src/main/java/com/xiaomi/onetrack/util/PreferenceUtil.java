/*
 * Keeps the library's settings in one private SharedPreferences file, opened again on each call
 * through the context from AppContext. Getters fall back to an empty string or 0 when a key was
 * never written, so a first run sees no user id, no stored config and a next refresh time of 0.
 * Setters use apply(), so the new value can be read back at once but is written to disk in the
 * background.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.event2.AppContext;

/** The library's SharedPreferences. */
public class PreferenceUtil {
    private static final String FILE = "onetrack_prefs";

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getUserId() {
        return prefs().getString("user_id", "");
    }

    public static String getReportConfig() {
        return prefs().getString("report_config", "");
    }

    public static void saveReportConfig(String config) {
        prefs().edit().putString("report_config", config).apply();
    }

    public static void saveConfigVersion(String version) {
        prefs().edit().putString("config_version", version).apply();
    }

    public static long getNextRefreshTime() {
        // 0 means no refresh time has been stored yet.
        return prefs().getLong("next_refresh_time", 0);
    }

    public static void setNextRefreshTime(long time) {
        prefs().edit().putLong("next_refresh_time", time).apply();
    }

    public static String getServerConfig() {
        return prefs().getString("server_config", "");
    }

    public static void setServerConfig(String config) {
        prefs().edit().putString("server_config", config).apply();
    }

    public static void setServerConfigTime(long time) {
        prefs().edit().putLong("server_config_time", time).apply();
    }

    public static void saveEventTime(long time) {
        prefs().edit().putLong("event_time", time).apply();
    }

    public static String getAppName() {
        return prefs().getString("app_name", "");
    }

    public static String getAppVersion() {
        return prefs().getString("app_version", "");
    }
}
