package ad.sdk.track.track.feed;

import java.util.HashMap;
import java.util.Map;

/** The ad-event statistics: how often each alert/event was reported, with the last parameters given. */
public class StatsReporter {
    public static final Map<String, Integer> counts = new HashMap<>();
    public static final Map<String, Map<String, String>> lastParams = new HashMap<>();

    public static synchronized void report(String eventName) {
        Integer count = counts.get(eventName);
        counts.put(eventName, count == null ? 1 : count + 1);
    }

    public static synchronized void reportWithParams(String eventName, Map<String, String> params) {
        report(eventName);
        lastParams.put(eventName, params);
    }
}
