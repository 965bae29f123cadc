/*
 * Reads and writes strings in the default SharedPreferences of GlobalContext's application
 * context, which is looked up on each call. putString uses apply, so the disk write happens
 * asynchronously, but later reads in the process already see the value.
 */
package app.core.sdk.common.util;

import android.preference.PreferenceManager;

import app.launch.GlobalContext;

/** 本地存储：应用的默认 SharedPreferences */
public final class PrefsStore {
    public static String getString(String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(GlobalContext.getAppContext()).getString(key, defValue);
    }

    public static void putString(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(GlobalContext.getAppContext()).edit().putString(key, value).apply();
    }
}
