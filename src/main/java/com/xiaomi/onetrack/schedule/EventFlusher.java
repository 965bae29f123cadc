/*
 * Uploads stored events in batches, once preconditions allow. flushBatches checks canFlush first.
 * Each round then clears sent rows from the EventStore singleton, reads the next pending batch and
 * tests every record for reachability. Records that pass are deleted and the rest are marked as
 * sent. Rounds stop on an empty batch, on a batch flagged last, after 21 rounds, or on any
 * throwable, which is logged and not rethrown.
 */
package com.xiaomi.onetrack.schedule;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.db.EventStore;
import com.xiaomi.onetrack.db.schedule.EventBatchTask;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.http.HttpClientUtil;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class EventFlusher {
    private final static String TAG = null;

    public static void flushBatches() {
        try {
            if (!canFlush()) {
                return;
            }
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{ }, 131), Base64DecryptUtils.decrypt(new byte[]{ }, 152));
            int i = 0;
            // The counter starts at 0 and the test is inclusive, so one call handles at most 21
            // batches (i = 0 through 20), even if the store keeps returning more.
            while (i <= 20) {
                // Runs at the top of every round, including the first, before the next batch is
                // read.
                EventStore.getInstance().deleteSent();
                EventBatchTask batch = EventStore.getInstance().queryPendingEvents();
                if (batch == null || batch.events == null || batch.events.size() <= 0) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{ }, 33), HexDecryptUtils.decrypt(new byte[]{ }, 227));
                    return;
                }
                ArrayList<Integer> succeeded = new ArrayList<>();
                ArrayList<Integer> failed = new ArrayList<>();
                Iterator<EventRecord> it = batch.events.iterator();
                while (it.hasNext()) {
                    EventRecord eventRecord = it.next();
                    // The record's event name feeds the check. The result decides which list gets
                    // the record's type value, so one batch can be split between deleteByIds and
                    // markAsSent.
                    boolean reachable = HttpClientUtil.checkUrlReachable(eventRecord.getEventName());
                    int type = eventRecord.getType();
                    if (reachable) {
                        succeeded.add(Integer.valueOf(type));
                    } else {
                        failed.add(Integer.valueOf(type));
                    }
                }
                if (succeeded.size() > 0) {
                    EventStore.getInstance().deleteByIds(succeeded);
                }
                if (failed.size() > 0) {
                    EventStore.getInstance().markAsSent(failed);
                }
                i++;
                if (!batch.isLastBatch) {
                    continue;
                } else {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{ }, 7), Base64DecryptUtils.decrypt(new byte[]{ }, 135));
                    return;
                }
            }
        } catch (Throwable th) {
            // Catching Throwable keeps every failure, store errors included, inside this method;
            // callers only see a log line with the message.
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{ }, 98), HexDecryptUtils.decrypt(new byte[]{ }, 120) + th.getMessage());
        }
    }

    /**
     * Checks run in order (a non-empty configured string, then connectivity, then a non-zero store
     * count), so the store is queried last. Each refusal logs its own message.
     */
    private static boolean canFlush() {
        if (StringUtil.isEmpty(Base64DecryptUtils.decrypt(new byte[]{ }, 81))) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{ }, 223), HexDecryptUtils.decrypt(new byte[]{ }, 45));
            return false;
        } else if (!NetworkUtils.isConnected()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{ }, 211), Base64DecryptUtils.decrypt(new byte[]{ }, 178));
            return false;
        } else if (EventStore.getInstance().getCount() != 0L) {
            return true;
        } else {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{ }, 21), HexDecryptUtils.decrypt(new byte[]{ }, 175));
            return false;
        }
    }
}
