/*
 * Click handler that only dismisses its dialog. The connection and any thread blocked in
 * awaitConnected are left as they are, so waiting continues.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

/**
 * 超时对话框第一个按钮：关闭对话框，继续等待连接
 */
public class TimeoutFirstButtonListener implements View.OnClickListener {

    public final AntiDialogController controller;
    public final AlertDialog dialog;

    public TimeoutFirstButtonListener(AntiDialogController controller, AlertDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
