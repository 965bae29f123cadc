/*
 * Runs event flushing on one background thread, driven by Handler message codes. The lazily
 * created singleton starts a HandlerThread, binds a WorkHandler to its looper and registers a
 * broadcast receiver with the app context. Code 10 re-checks connectivity and queues code 0 one
 * second later. Any other code runs EventFlusher.flushBatches on that thread, so flushes started
 * here run one at a time.
 */
package com.xiaomi.onetrack.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.TrackSettings;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

public class TaskScheduler {

    private final static String TAG = null;
    // Message that checks the network and, if connected, schedules a flush
    private static final int MSG_NETWORK_CHECK = 10;
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile TaskScheduler instance;
    private WorkHandler handler;
    private BroadcastReceiver receiver = new ActionReceiver(this);

    public static WorkHandler getHandler(TaskScheduler schedule) {
        return schedule.handler;
    }

    /**
     * Code 0 is the flush code. If a flush is already pending, schedule keeps the earlier deadline
     * instead of restarting the delay.
     */
    public void requestFlush() {
        handler.schedule(0);
    }

    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    private TaskScheduler() {
        HandlerThread handlerThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{ }, 135));
        handlerThread.start();
        handler = new WorkHandler(handlerThread.getLooper());
        // Registration happens once, with the singleton; a null context skips it silently.
        registerReceiver(AppContext.getInstance());
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{ }, 44));
            context.registerReceiver(this.receiver, intentFilter);
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{ }, 51), Base64DecryptUtils.decrypt(new byte[]{ }, 233) + e);
        }
    }

    public static final class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        /**
         * Debounce: when a message with code i is already queued, only a log is written. Otherwise
         * the delay for that code comes from TrackSettings.
         */
        public void schedule(int i) {
            if (!hasMessages(i)) {
                long timeout = TrackSettings.getTimeout(i);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{ }, 9), Base64DecryptUtils.decrypt(new byte[]{ }, 7) + i + Base64DecryptUtils.decrypt(new byte[]{ }, 63) + timeout);
                sendDelayed(i, timeout);
                return;
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{ }, 20), HexDecryptUtils.decrypt(new byte[]{ }, 55) + i);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{ }, 243), HexDecryptUtils.decrypt(new byte[]{ }, 109) + message.what);
            if (message.what == TaskScheduler.MSG_NETWORK_CHECK) {
                boolean isConnected = NetworkUtils.isConnected();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{ }, 38), Base64DecryptUtils.decrypt(new byte[]{ }, 80) + isConnected);
                if (isConnected) {
                    // sendDelayed replaces any pending flush, so this restarts the flush timer at
                    // one second.
                    sendDelayed(0,1000L);
                }
                return;
            }
            EventFlusher.flushBatches();
        }

        public void cancelAll() {
            // A null token drops every pending message and callback; a flush already running
            // continues.
            removeCallbacksAndMessages(null);
        }

        private void sendDelayed(int i,long j) {
            // Removing first keeps at most one queued message per code.
            removeMessages(i);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{ }, 40), Base64DecryptUtils.decrypt(new byte[]{ }, 88) + i + Base64DecryptUtils.decrypt(new byte[]{ }, 38) + j);
            sendEmptyMessageDelayed(i, j);
        }
    }
}
