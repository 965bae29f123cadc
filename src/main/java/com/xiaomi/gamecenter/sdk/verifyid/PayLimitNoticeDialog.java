/*
 * Shows an alert whose OK and Cancel buttons call onConfirm and onCancel, and returns the dialog
 * already shown.
 */
package com.xiaomi.gamecenter.sdk.verifyid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 未成年人支付限额提示：确定继续支付，取消结束支付
 */
public class PayLimitNoticeDialog {

    public interface NoticeCallback {
        void onCancel();

        void onConfirm();
    }

    public static AlertDialog show(Activity activity, String message, final NoticeCallback callback) {
        // setCancelable(false) blocks the back key and outside taps, so the dialog closes only
        // through a button, and each button also dismisses it.
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Click listeners run on the main thread, so the callback can touch views
                        // directly.
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
