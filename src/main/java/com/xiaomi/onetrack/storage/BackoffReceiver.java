/*
 * onReceive runs on the main thread, so each broadcast only queues a CheckTask on TaskExecutor.
 * The task gets this receiver, and through the public field it reaches the handler.
 */
package com.xiaomi.onetrack.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.TaskExecutor;

/** Connectivity receiver of BackoffHandler: checks the network and schedules uploads. */
public class BackoffReceiver extends BroadcastReceiver {
    public final BackoffHandler handler;

    public BackoffReceiver(BackoffHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TaskExecutor.execute(new CheckTask(this));
    }
}
