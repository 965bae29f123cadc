/*
 * Builds an EventBatch from the event's name, session id, app id and payload text, then inserts
 * its records into the store one at a time, in list order.
 */
package com.xiaomi.onetrack.db;

import com.xiaomi.onetrack.event.EventBatch;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.event2.EventInfo;

/** Turns a tracked event into its tracking-URL rows and stores them. */
public class InsertEventTask implements Runnable {
    private final EventStore store;
    private final EventInfo eventInfo;

    public InsertEventTask(EventStore store, EventInfo eventInfo) {
        this.store = store;
        this.eventInfo = eventInfo;
    }

    @Override
    public void run() {
        EventBatch batch = new EventBatch(eventInfo.getEventName(), eventInfo.getSessionId(), eventInfo.getAppId(), eventInfo.getPayload().toString());
        // A null record list means there is nothing to store, and the task ends without touching
        // the store.
        if (batch.getRecords() == null) {
            return;
        }
        for (EventRecord record : batch.getRecords()) {
            store.insertEvent(record);
        }
    }
}
