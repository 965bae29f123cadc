// Stand-in for the Xiaomi Analytics SDK (com.xiaomi.analytics): one instance, one tracker per id; the actions
// tracked are kept in order (getRecords()) instead of being sent.
package com.xiaomi.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Analytics {
    static final List<String> records = new CopyOnWriteArrayList<>();
    private static final Analytics instance = new Analytics();
    private final Map<String, Tracker> trackers = new ConcurrentHashMap<>();
    public boolean debugOn;

    public static Analytics getInstance(Context context) {
        return instance;
    }

    public static List<String> getRecords() {
        return records;
    }

    public void setDebugOn(boolean debug) {
        debugOn = debug;
    }

    public Tracker getTracker(String id) {
        return trackers.computeIfAbsent(id, Tracker::new);
    }
}
