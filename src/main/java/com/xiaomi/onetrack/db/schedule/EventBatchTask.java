package com.xiaomi.onetrack.db.schedule;

import com.xiaomi.onetrack.event.EventRecord;

import java.util.ArrayList;

/** One batch of tracking-URL rows; isLastBatch holds the store's last-batch flag (cursor at end). */
public class EventBatchTask {
    public final int count;
    public final ArrayList<EventRecord> events;
    public final boolean isLastBatch;

    public EventBatchTask(int count, ArrayList<EventRecord> events, boolean lastBatch) {
        this.count = count;
        this.events = events;
        this.isLastBatch = lastBatch;
    }
}
