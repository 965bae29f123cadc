/*
 * Wraps one named, private SharedPreferences file with typed getters and putters. The constructor
 * takes its context from AppContextProvider, so it throws IllegalStateException unless
 * AppContextProvider.init ran first.
 */
package adsdk.core.impl.base.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdTracker {
    public SharedPreferences prefs;

    public AdTracker(String name) {
        Context context = AppContextProvider.getAppContext();
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that was stored as a different type throws ClassCastException, as
     * SharedPreferences does.
     */
    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        // apply() updates memory at once and writes to disk asynchronously, so a read right after
        // sees the value, but a crash before the write can lose it.
        edit.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void clear() {
        SharedPreferences.Editor edit = prefs.edit();
        // Removes every key in this file only; other preference files are untouched.
        edit.clear();
        edit.apply();
    }

}
