/*
 * Wraps one SharedPreferences file for string lookups. create resolves the context through the
 * runtime ActivityHolder, so GlobalContext must already hold the application context. It opens the
 * named file in MODE_PRIVATE.
 */
package app.core.sdk.runtime.listener;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.sdk.runtime.holder.ActivityHolder;

/** 配置读取：按文件名打开的 SharedPreferences */
public class AdStateListener {
    public final SharedPreferences prefs;

    public AdStateListener(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static AdStateListener create(String filename) {
        return new AdStateListener(ActivityHolder.getInstance().getContext()
                .getSharedPreferences(filename, Context.MODE_PRIVATE));
    }

    public String getStringValue(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
