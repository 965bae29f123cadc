/*
 * Reads facts about the app itself from the application context that GlobalContext holds: package
 * name, version name and display label. Settings such as the channel come from AppConfig. Each
 * call reads afresh, and nothing is cached.
 */
package com.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import analytics.core.common.config.module.AppConfig;
import app.launch.GlobalContext;

/** The app's own facts: package, version, name, and its channel (manifest meta-data "channel"). */
public class AppInfo {
    public static final String CHANNEL_KEY = "channel";

    public static String getPackageName() {
        return GlobalContext.getAppContext().getPackageName();
    }

    public static String getVersion() {
        Context context = GlobalContext.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup gives null, so callers must handle a missing version.
            return null;
        }
    }

    public static String getAppName() {
        Context context = GlobalContext.getAppContext();
        ApplicationInfo info = context.getApplicationInfo();
        // String.valueOf turns the CharSequence label into a String.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getChannel() {
        return AppConfig.getConfig().getValue(CHANNEL_KEY);
    }

    // The pay facade's name for getChannel.
    public static String getStoredAppChannel() {
        return getChannel();
    }

    /** The setting named first (manifest meta-data); absent: the second. */
    public static String decryptPayload(String key, String defValue) {
        String value = AppConfig.getConfig().getValue(key);
        // Only null falls back to defValue; any other stored value, an empty one included, is
        // returned as it is.
        return value == null ? defValue : value;
    }
}
