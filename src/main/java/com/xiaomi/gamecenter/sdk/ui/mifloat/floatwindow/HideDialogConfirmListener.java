/*
 * Handles the confirm button of the hide-float dialog. After dismissing the dialog, it fetches a
 * system service through the manager's context and stores it in the manager as its SensorManager.
 * It then registers the manager's sensor listener on the first accelerometer at UI rate and logs
 * the outcome. Finally it writes true under the same preference key that the cancel button sets to
 * false, and notifies the optional callback. The registered listener stays active until something
 * unregisters it, such as HideDialogCancelListener.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

public class HideDialogConfirmListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.DialogCallback listener;

    public HideDialogConfirmListener(MiFloatManager manager, Dialog dialog, MiFloatManager.DialogCallback listener) {
        this.manager = manager;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // a loaded hot-fix patch takes over the call
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1252, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        dialog.dismiss();
        // The cast assumes the service is a SensorManager; a null result skips the whole sensor
        // block below.
        MiFloatManager.setSensorManager(manager, (SensorManager) MiFloatManager.getContext(manager).getSystemService(
                Base64DecryptUtils.decrypt(new byte[]{}, 215)));
        if (null != MiFloatManager.getSensorManager(manager)) {
            List<Sensor> listSensor = MiFloatManager.getSensorManager(manager).getSensorList(Sensor.TYPE_ACCELEROMETER);
            String errorLog;
            // Each of three outcomes sets the log message: no sensor list, a non-empty list (only
            // its first accelerometer is registered and the result is appended), or an empty list.
            // Every branch ends in Logger.e, even after a successful registration.
            if (listSensor == null) {
                errorLog = Base64DecryptUtils.decrypt(new byte[]{}, 107);
            } else if (listSensor.size() != 0) {
                // registerListener returns false when the listener could not be registered for
                // that sensor, and that result goes into the log.
                boolean success = MiFloatManager.getSensorManager(manager).registerListener(
                        MiFloatManager.getSensorListener(manager),
                        listSensor.get(0), android.hardware.SensorManager.SENSOR_DELAY_UI);
                errorLog = Base64DecryptUtils.decrypt(new byte[]{}, 245) + success;
            } else {
                errorLog = HexDecryptUtils.decrypt(new byte[]{}, 80);
            }
            Logger.e(errorLog);
        }

        // The confirmation is stored whether or not a sensor was found, so devices without an
        // accelerometer still record it.
        SharedPreferences.Editor editor = MiFloatManager.getContext(manager)
                .getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 77), Context.MODE_PRIVATE).edit();
        editor.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 213), true);
        editor.apply();
        if (null != listener) {
            listener.onFinish();
        }
    }
}
