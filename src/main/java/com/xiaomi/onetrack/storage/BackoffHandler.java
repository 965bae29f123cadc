/*
 * Schedules upload attempts on a Looper thread, using each message code as the upload type passed
 * to Uploader, and backs off when uploads fail. scheduleMessage and CheckTask queue messages, and
 * handleMessage checks TrackSettings before asking Uploader to send pending data. A failed upload
 * queues a single check message (what 1000). Its delay doubles on each further failure, from 10 s
 * up to 20 min, and resets to 10 s when a retry succeeds. While that check message is pending,
 * scheduleMessage drops new requests.
 */
package com.xiaomi.onetrack.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.TrackSettings;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public class BackoffHandler extends Handler {
    private static final int initialDelayMs = 5000;
    private static final String logTag = null;
    private static final int maxIntervalMs = 1200000;
    private static final int timeoutMs = 15000;
    private final int checkWhat;
    /**
     * Delay for the check message; retryWithBackoff doubles it on failure, e.g. 10000, 20000,
     * 40000 … 640000, then 1280000 is capped to 1200000.
     */
    private int currentBackoffMs = 10000;
    private AtomicBoolean isRunning;
    private final int maxBackoffMs;
    private final int minBackoffMs;
    private BroadcastReceiver receiver;

    public BackoffHandler(Looper looper) {
        super(looper);
        this.checkWhat = 1000;
        this.minBackoffMs = 10000;
        this.maxBackoffMs = 1200000;
        this.isRunning = new AtomicBoolean(false);
        // The receiver must exist before registerReceiver runs, because that method registers this
        // field.
        this.receiver = new BackoffReceiver(this);
        registerReceiver(AppContext.getContext());
    }

    /**
     * Returns the handler's own AtomicBoolean, so every caller reads and writes the same running
     * state.
     */
    public static AtomicBoolean getRunningFlag(BackoffHandler handler) {
        return handler.isRunning;
    }

    // Doubles the retry delay (capped at the maximum) while uploads keep failing, resets it on success.
    private void retryWithBackoff() {
        if (!Uploader.getInstance().uploadPending(2)) {
            // Clearing any queued check keeps at most one check message in the queue once the new
            // delayed one is sent.
            removeMessages(checkWhat);
            currentBackoffMs = currentBackoffMs * 2;
            if (currentBackoffMs > maxBackoffMs) {
                currentBackoffMs = maxBackoffMs;
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 223) + currentBackoffMs);
            sendEmptyMessageDelayed(checkWhat, currentBackoffMs);
        } else {
            currentBackoffMs = minBackoffMs;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 85), Base64DecryptUtils.decrypt(new byte[]{}, 26));
        }
    }

    public void execute() {
        // Hands an ExecuteTask built around this handler to TaskExecutor rather than running it on
        // the calling thread.
        TaskExecutor.execute(new ExecuteTask(this));
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Returns before any upload when config is invalid, not allowed, or isEnabled reports
        // true, logging all three values; the message is then consumed and no retry is scheduled.
        if (!TrackSettings.isConfigValid() || !TrackSettings.isAllowed() || TrackSettings.isEnabled()) {
            StringBuilder builder = new StringBuilder();
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 208));
            builder.append(TrackSettings.isConfigValid());
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 77));
            builder.append(TrackSettings.isAllowed());
            builder.append(HexDecryptUtils.decrypt(new byte[]{}, 200));
            builder.append(TrackSettings.isEnabled());
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 117), builder.toString());
            return;
        }
        int i = message.what;
        // The check message is never passed to Uploader as a type; it always goes through
        // retryWithBackoff.
        if (i == checkWhat) {
            retryWithBackoff();
            return;
        }
        boolean uploaded = Uploader.getInstance().uploadPending(i);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 8), Base64DecryptUtils.decrypt(new byte[]{}, 159) + uploaded + Base64DecryptUtils.decrypt(new byte[]{}, 135) + i);
        if (!uploaded) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 213));
            // Only the first failure starts a check; later failures while one is pending leave its
            // delay and time unchanged.
            if (!hasMessages(checkWhat)) {
                sendEmptyMessageDelayed(checkWhat, currentBackoffMs);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 192) + currentBackoffMs);
            }
        }
    }

    public void scheduleMessage(int what, boolean immediate) {
        // While a backoff check is pending, every scheduling request is dropped, so failed uploads
        // are retried only through the check message.
        if (hasMessages(checkWhat)) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 84),
                    HexDecryptUtils.decrypt(new byte[]{}, 39) + what);
            return;
        }
        if (immediate) {
            // Removing first lets an immediate request replace a queued delayed one; a
            // non-immediate request leaves an existing message at its original time.
            removeMessages(what);
        }
        if (!hasMessages(what)) {
            long delay;
            if (immediate) {
                delay = 0L;
            } else {
                delay = TrackSettings.getTimeout(what);
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 128),
                    HexDecryptUtils.decrypt(new byte[]{}, 7) + what
                    + Base64DecryptUtils.decrypt(new byte[]{}, 240) + delay);
            sendDelayed(what, delay);
        }
    }

    private void sendDelayed(int what, long delayMs) {
        // Removes any queued copy so at most one message per code is pending.
        removeMessages(what);
        String str = Base64DecryptUtils.decrypt(new byte[]{}, 220);
        StringBuilder builder = new StringBuilder();
        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 26));
        builder.append(what);
        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 150));
        builder.append(delayMs);
        Logger2.log(str, builder.toString());
        sendEmptyMessageDelayed(what, delayMs);
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 65));
            // Passing this handler as the scheduler makes the receiver run on this handler's
            // looper thread; registration failures are logged and swallowed, leaving no receiver
            // registered.
            context.registerReceiver(this.receiver, filter, null, this);
            return;
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 195));
            builder.append(e);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 37), builder.toString());
        }
    }
}
