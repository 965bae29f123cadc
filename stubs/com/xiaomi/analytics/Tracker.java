// Stand-in for the Xiaomi Analytics SDK (com.xiaomi.analytics): a tracker records each action it is given
// (Analytics.getRecords()) and prints it as one line, in place of sending it to the analytics service.
package com.xiaomi.analytics;

public class Tracker {
    public final String id;

    Tracker(String id) {
        this.id = id;
    }

    public void track(String key, Action action) {
        track(key, action, LogEvent.IdType.TYPE_DEFAULT);
    }

    public void track(String key, Action action, LogEvent.IdType idType) {
        String line = "Analytics " + id + " " + key + " " + action;
        Analytics.records.add(line);
        System.out.println(line);
    }
}
