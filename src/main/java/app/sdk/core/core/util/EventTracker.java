package app.sdk.core.core.util;

import android.util.SparseIntArray;

import app.bridge.core.common.util.Logger2;

/** Counts the app's key lifecycle events by type (4: the host activity created). */
public class EventTracker {
    private static final SparseIntArray counts = new SparseIntArray();

    public static synchronized void trackEvent(int type) {
        counts.put(type, counts.get(type) + 1);
        Logger2.log("EventTracker", "event " + type + " x" + counts.get(type));
    }

    public static synchronized int getCount(int type) {
        return counts.get(type);
    }
}
