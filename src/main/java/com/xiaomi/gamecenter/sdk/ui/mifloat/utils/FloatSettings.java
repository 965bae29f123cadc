/*
 * Stores floating-window flags and the ball position in one private SharedPreferences file. The
 * file name and the hide-confirmed key come from HexDecryptUtils.decrypt. Missing flags read as
 * false. setHintDisabled can only set true, and writes go through apply(), which queues the disk
 * write.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 悬浮窗设置：是否已确认隐藏（隐藏询问框写下的那一项）、隐藏提示是否不再弹出、悬浮球位置
 */
public class FloatSettings {

    private static final String KEY_HINT_DISABLED = "float_hint_disabled";
    private static final String KEY_X = "float_x";
    private static final String KEY_Y = "float_y";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 77), Context.MODE_PRIVATE);
    }

    public static boolean isHideConfirmed(Context context) {
        return prefs(context).getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 213), false);
    }

    public static boolean isHintDisabled(Context context) {
        return prefs(context).getBoolean(KEY_HINT_DISABLED, false);
    }

    public static void setHintDisabled(Context context) {
        prefs(context).edit().putBoolean(KEY_HINT_DISABLED, true).apply();
    }

    public static void savePosition(Context context, MiFloatPosition position) {
        // Both coordinates go through one editor and one apply, so they are saved together.
        prefs(context).edit().putInt(KEY_X, position.getX()).putInt(KEY_Y, position.getY()).apply();
    }
}
