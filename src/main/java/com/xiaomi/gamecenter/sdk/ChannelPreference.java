/*
 * Stores and reads channel strings in a private SharedPreferences file. A read returns null for a
 * missing key. A write is visible in memory at once and reaches disk in the background through
 * apply.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

/**
 * 渠道号的本地保存
 */
public class ChannelPreference {

    private static final String PREFS_NAME = "mi_game_channel";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
