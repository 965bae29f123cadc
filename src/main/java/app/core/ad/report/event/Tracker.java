/*
 * Keeps a running show count per position id in a shared map and logs the new count.
 */
package app.core.ad.report.event;

import java.util.HashMap;
import java.util.Map;

import app.core.ad.task.AdTask;
import app.core.base.util.log.Logger2;

/**
 * Counts the ad impressions per ad slot.
 */
public class Tracker {
    public static final Map<String, Integer> shows = new HashMap<>();

    public static synchronized void trackShow(AdTask task) {
        Integer count = shows.get(task.getPosId());
        // The first show of an id stores 1 and each later one adds 1, so a third show logs 3.
        shows.put(task.getPosId(), count == null ? 1 : count + 1);
        Logger2.d("Tracker", "show " + task.getPosId() + " " + shows.get(task.getPosId()));
    }
}
