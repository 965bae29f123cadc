package app.dialog.util;

import app.launch.GlobalContext;

/**
 * Single-key preferences over the same-package store AdCallback (prefix + name keys),
 * opened on the application context.
 */
public class PrefsStore {

    private static void open() {
        AdCallback.init(GlobalContext.getAppContext());
    }

    public static int getInt(String key, int defValue) {
        open();
        return AdCallback.getInt(key, "", defValue);
    }

    public static void putInt(String key, int value) {
        open();
        AdCallback.putInt(key, "", value);
    }

    public static long getLong(String key, long defValue) {
        open();
        return AdCallback.getLong(key, "", defValue);
    }

    public static void putLong(String key, long value) {
        open();
        AdCallback.putLong(key, "", value);
    }
}
