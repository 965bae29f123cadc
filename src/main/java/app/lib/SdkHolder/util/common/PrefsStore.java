/*
 * Int and string get and put over the default SharedPreferences of GlobalContext's application
 * context, fetched anew on every call. Writes use apply, so they return before reaching disk.
 * Reading a key stored under another type throws ClassCastException.
 */
package app.lib.SdkHolder.util.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.launch.GlobalContext;

/** 本地存储：应用的默认 SharedPreferences */
public final class PrefsStore {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(GlobalContext.getAppContext());
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
