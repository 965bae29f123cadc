/*
 * Handles the cancel button of the hide-float dialog. It writes false under a boolean key in a
 * private SharedPreferences file, unregisters the manager's sensor listener, dismisses the dialog
 * and then notifies the optional DialogCallback. It makes the same preference-file and key lookups
 * that HideDialogConfirmListener uses to write true, so the two buttons record opposite answers.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class HideDialogCancelListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.DialogCallback listener;

    public HideDialogCancelListener(MiFloatManager manager, Dialog dialog, MiFloatManager.DialogCallback listener) {
        this.manager = manager;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // a loaded hot-fix patch takes over the call
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1251, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        SharedPreferences.Editor editor = MiFloatManager.getContext(manager)
                .getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 77), Context.MODE_PRIVATE).edit();
        editor.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 213), false);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // the value may not be on disk yet when onFinish runs.
        editor.apply();
        // Undoes the sensor registration that HideDialogConfirmListener makes on the manager's
        // sensor manager.
        MiFloatManager.getSensorManager(manager).unregisterListener(MiFloatManager.getSensorListener(manager));
        dialog.dismiss();
        // The callback is optional; a null listener just skips the notification.
        if (listener != null) {
            listener.onFinish();
        }
    }
}
