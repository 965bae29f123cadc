/*
 * Logs each event at info level as its type and parameter map, but only after init; events sent
 * earlier are dropped, not queued.
 */
package app.cache.store.store;

import android.util.Log;

import java.util.HashMap;

/** 行为事件上报：init 之后把每个事件写入日志 */
public class AnalyticsClient {
    private static final AnalyticsClient instance = new AnalyticsClient();
    public boolean initialized;

    public static AnalyticsClient getInstance() {
        return instance;
    }

    public void init() {
        initialized = true;
    }

    public void sendEvent(String type, HashMap<String, String> params) {
        if (initialized) {
            Log.i("AnalyticsClient", type + " " + params);
        }
    }
}
