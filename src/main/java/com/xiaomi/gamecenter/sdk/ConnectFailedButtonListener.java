/*
 * Handles a click on the connection-failure dialog. It closes the dialog, disconnects the shared
 * SDKConnection, and calls connect on it again for the held activity with the platform's static
 * app info. The controller passed in is kept in a field alongside the activity and dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * 连接失败对话框第一个按钮：关闭对话框，重新绑定服务
 */
public class ConnectFailedButtonListener implements View.OnClickListener {

    public final AntiDialogController controller;
    public final Activity activity;
    public final AlertDialog dialog;

    public ConnectFailedButtonListener(AntiDialogController controller, Activity activity, AlertDialog dialog) {
        this.controller = controller;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SDKConnection.getInstance().disconnect();
        SDKConnection.getInstance().connect(activity, MiCommplatform.appInfo);
    }
}
