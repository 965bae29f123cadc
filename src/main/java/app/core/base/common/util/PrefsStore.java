/*
 * Wraps the application's default SharedPreferences in a small Store; getMMKV builds a new wrapper
 * on each call, each one over the same preferences.
 */
package app.core.base.common.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.launch.GlobalContext;

/** 本地存储：应用的默认 SharedPreferences（getMMKV 给出同一个存储） */
public final class PrefsStore {
    public static Store getMMKV() {
        return new Store(PreferenceManager.getDefaultSharedPreferences(GlobalContext.getAppContext()));
    }

    public static String getString(String key, String defValue) {
        return getMMKV().getString(key, defValue);
    }

    public static class Store {
        public final SharedPreferences prefs;

        public Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getString(String key, String defValue) {
            return prefs.getString(key, defValue);
        }

        public void putString(String key, String value) {
            // apply writes to disk asynchronously, but a getString right after already sees the
            // new value.
            prefs.edit().putString(key, value).apply();
        }
    }
}
