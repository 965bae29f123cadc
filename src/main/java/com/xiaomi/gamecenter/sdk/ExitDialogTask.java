/*
 * Builds and shows a two-button dialog over the given activity. The layout and both buttons are
 * looked up by resource name through ResourceUtils. The created dialog is kept in the public
 * dialog field, and this task is passed to ExitCancelListener and ExitConfirmListener, so the
 * listeners can reach both the dialog and the activity.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class ExitDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Activity activity;
    public AlertDialog dialog;

    public ExitDialogTask(MiCommplatform miCommplatform, Activity activity) {
        this.commplatform = miCommplatform;
        this.activity = activity;
    }

    @Override
    public void run() {
        // a loaded hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiCommplatform.getInstance().setTouch(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // The view is inflated with a null parent, so the inflater applies no layout params from a
        // parent; the view becomes the window's content below.
        View view = LayoutInflater.from(this.activity).inflate(ResourceUtils.getLayoutId(this.activity, HexDecryptUtils.decrypt(new byte[]{}, 239)), null);
        Button confirmButton = (Button) view.findViewById(ResourceUtils.getViewId(this.activity, HexDecryptUtils.decrypt(new byte[]{}, 36)));
        Button cancelButton = (Button) view.findViewById(ResourceUtils.getViewId(this.activity, HexDecryptUtils.decrypt(new byte[]{}, 59)));
        // The dialog is stored in the field as well as in the local, so the click listeners
        // created below can reach the same instance through this task.
        AlertDialog dialog = this.dialog = builder.create();
        dialog.show();
        // This is called after show() because AlertDialog installs its own layout when first
        // shown, and content set earlier would be overwritten.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // With both flags off, back presses and outside taps do not close the dialog, which leaves
        // the two buttons' listeners as the way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        cancelButton.setOnClickListener(new ExitCancelListener(this));
        confirmButton.setOnClickListener(new ExitConfirmListener(this));
    }
}
