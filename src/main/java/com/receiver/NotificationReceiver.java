/*
 * Handles a broadcast by taking the first String extra as a notification tag and asking the
 * download notification registry for that tag's file. If a file is found, it is opened and the
 * notification is then cancelled.
 */
package com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

import app.dialog.common.notification.download.EmptyMarker;

/** A tap on a download notification: the finished file (found by the notification's tag) goes to the installer. */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // Extra keys are not checked. The first String value met in keySet order is the one used.
        for (String key : extras.keySet()) {
            Object tag = extras.get(key);
            if (tag instanceof String) {
                EmptyMarker notifications = EmptyMarker.getInstance(context);
                File file = notifications.getFile((String) tag);
                if (file != null) {
                    app.dialog.util.ALiYunUploader.openFile(context, file);
                    notifications.cancelNotification((String) tag);
                }
                // Returns after the first String extra whether or not a file was found, so the
                // remaining extras are never tried.
                return;
            }
        }
    }
}
