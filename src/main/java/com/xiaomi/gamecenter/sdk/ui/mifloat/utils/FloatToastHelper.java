/*
 * Shows short toasts for the floating window and decides whether the ball may be attached to a
 * context.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 悬浮窗相关提示；悬浮窗能否显示
 */
public class FloatToastHelper {

    /** 悬浮球加在一个仍在前台的 Activity 上才显示 */
    public static boolean canShowFloat(Context context) {
        // A non-Activity context, such as the application context, gives false.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    /** 悬浮球恢复显示的提示 */
    public static void show(Context context) {
        Toast.makeText(context, ResourceUtils.getString(context, "mi_float_shown"), Toast.LENGTH_SHORT).show();
    }

    public static void show(Activity activity, String title, String message) {
        // A null or empty message shows only the title; otherwise the message follows the title on
        // a second line.
        String text = TextUtils.isEmpty(message) ? title : title + "\n" + message;
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
