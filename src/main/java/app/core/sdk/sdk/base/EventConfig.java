package app.core.sdk.sdk.base;

import android.content.Context;

import app.launch.GlobalContext;

/**
 * Where the pay facade's events are reported from: getEventName().getName() is the context that
 * com.bravevo.tracker.EventTracker.event(Context, String, HashMap) takes.
 */
public class EventConfig {
    private static final EventConfig instance = new EventConfig();

    public static EventConfig getEventName() {
        return instance;
    }

    public Context getName() {
        return GlobalContext.getAppContext();
    }
}
