/*
 * Reports a named event with string parameters under a given context.
 */
package app.sdk.feedad.EmptyMarker.analytics.app;

import android.content.Context;

import java.util.HashMap;

public interface AnalyticsService {
    void report(Context context, String event, HashMap<String, String> params);
}
