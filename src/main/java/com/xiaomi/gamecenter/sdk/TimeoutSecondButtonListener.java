/*
 * Click handler that dismisses the timeout dialog and restarts the service binding.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.AlertDialog;
import android.view.View;

/**
 * 超时对话框第二个按钮：关闭对话框，重新绑定服务
 */
public class TimeoutSecondButtonListener implements View.OnClickListener {

    public final AntiDialogController controller;
    public final AlertDialog dialog;

    public TimeoutSecondButtonListener(AntiDialogController controller, AlertDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // disconnect must come first: it clears binding and service, which would otherwise make
        // connect return early, and it releases the current waiters with false.
        SDKConnection.getInstance().disconnect();
        SDKConnection.getInstance().connect(dialog.getContext(), MiCommplatform.appInfo);
    }
}
