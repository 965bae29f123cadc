package com.xiaomi.onetrack.storage;

import org.json.JSONArray;

import java.util.ArrayList;

/** One batch read from the event store for upload; isLastBatch: the store holds no more. */
public class UploadTask {
    public final JSONArray events;
    public final int count;
    public final ArrayList<Long> eventIds;
    public final boolean isLastBatch;

    public UploadTask(JSONArray events, int count, ArrayList<Long> eventIds, boolean isLastBatch) {
        this.events = events;
        this.count = count;
        this.eventIds = eventIds;
        this.isLastBatch = isLastBatch;
    }
}
