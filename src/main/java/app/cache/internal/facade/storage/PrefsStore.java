/*
 * Static helpers over the application's default SharedPreferences, looked up again on every call
 * through the global application context. Each getter returns the given default when the key is
 * absent. Writes use apply: the new value is visible in memory at once and reaches disk
 * asynchronously.
 */
package app.cache.internal.facade.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.launch.GlobalContext;

/** 本地存储：应用的默认 SharedPreferences */
public final class PrefsStore {

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(GlobalContext.getAppContext());
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
