package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 悬浮窗相关提示
 */
public class FloatToastHelper {

    public static void show(Activity activity, String title, String message) {
        String text = TextUtils.isEmpty(message) ? title : title + "\n" + message;
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
