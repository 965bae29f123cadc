/*
 * Runnable that calls the static ReceiverManager.register with the stored context when an executor
 * runs it.
 */
package com.xiaomi.onetrack.event2;

import android.content.Context;

public class RegisterTask implements Runnable {
    private final ReceiverManager manager;
    private final Context context;

    public RegisterTask(ReceiverManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverManager.register(context);
    }
}
