/*
 * Click handler for the exit dialog's confirm button. It reaches the dialog and the platform's
 * exit listener through the owning ExitDialogTask, and reports 10001 only when a listener is set.
 */
package com.xiaomi.gamecenter.sdk;

import android.view.View;

/**
 * 退出对话框“退出”：关闭对话框，回调 10001
 */
public class ExitConfirmListener implements View.OnClickListener {

    public final ExitDialogTask owner;

    public ExitConfirmListener(ExitDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        if (owner.commplatform.exitListener != null) {
            owner.commplatform.exitListener.onExit(10001);
        }
    }
}
