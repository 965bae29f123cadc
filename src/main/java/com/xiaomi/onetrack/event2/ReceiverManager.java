/*
 * Registers ActionReceiver for two broadcast actions. init creates a single manager whose
 * constructor moves to the application context and hands a RegisterTask to TaskExecutor, while
 * register performs the registration immediately on the calling thread. Every registration uses
 * the one static receiver object.
 */
package com.xiaomi.onetrack.event2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.TaskExecutor;

public class ReceiverManager {
    private static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 100);
    private static ReceiverManager instance=null;
    private static BroadcastReceiver receiver=new ActionReceiver();

    private ReceiverManager(Context context){
        // The background registration task gets the application context instead of the caller's
        // context.
        context=context.getApplicationContext();
        TaskExecutor.execute(new RegisterTask(this,context));
    }

    /**
     * Once instance is set, later calls do nothing, so only the first caller's context is used by
     * init.
     */
    public static void init(Context context){
        if(instance==null)
            instance=new ReceiverManager(context);
    }

    private static void registerReceiver(Context context){
        IntentFilter ift=new IntentFilter();
        ift.addAction(
                HexDecryptUtils.decrypt(new byte[]{}, 155)
        );
        ift.addAction(
                HexDecryptUtils.decrypt(new byte[]{}, 121)
        );
        // Each call registers the shared receiver again with a new filter holding the same two
        // actions.
        context.registerReceiver(receiver,ift);
    }

    /**
     * Unlike init, this registers synchronously and does not check whether a registration already
     * happened.
     */
    public static void register(Context context) {
        registerReceiver(context);
    }
}
