/*
 * Reacts to two accepted broadcast actions by requesting an upload and then a TaskScheduler flush.
 * Every other action returns without doing anything.
 */
package com.xiaomi.onetrack.storage;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.schedule.TaskScheduler;
import com.xiaomi.onetrack.util.Logger2;

public class IntentActionTask implements Runnable {
    public final Intent intent;
    public final ReportHost host;

    public IntentActionTask(ReportHost host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = intent.getAction();
        // Execution continues only when the action equals one of the two accepted values. A null
        // action throws NullPointerException here.
        if (!action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 231))) {
            if (!action.equals(HexDecryptUtils.decrypt(new byte[]{}, 200))) {
                return;
            }
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 125));
        // Priority is 0 for the action matched here and 2 for any other accepted action.
        int priority = action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 201)) ? 0 : 2;
        Uploader.getInstance().sendRequest(priority, false);
        TaskScheduler.getInstance().requestFlush();
    }
}
