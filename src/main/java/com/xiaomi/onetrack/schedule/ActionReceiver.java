package com.xiaomi.onetrack.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Connectivity receiver of TaskScheduler: asks its handler to check the network (message 10). */
public class ActionReceiver extends BroadcastReceiver {
    private final TaskScheduler scheduler;

    public ActionReceiver(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TaskScheduler.getHandler(scheduler).sendEmptyMessage(10);
    }
}
