/*
 * Shows a toast at once; Toast needs a thread with a Looper, normally the UI thread.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面小工具
 */
public class UiUtils {

    /** duration：0 短，1 长（Toast 的取值） */
    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
