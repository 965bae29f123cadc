/*
 * Click handler for the exit dialog's cancel button. It reaches the dialog and the platform's exit
 * listener through the owning ExitDialogTask, and reports 10002 only when a listener is set.
 */
package com.xiaomi.gamecenter.sdk;

import android.view.View;

/**
 * 退出对话框“取消”：关闭对话框，回调 10002（继续游戏）
 */
public class ExitCancelListener implements View.OnClickListener {

    public final ExitDialogTask owner;

    public ExitCancelListener(ExitDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        if (owner.commplatform.exitListener != null) {
            owner.commplatform.exitListener.onExit(10002);
        }
    }
}
