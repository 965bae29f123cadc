package app.sdk.common.common.util;

import app.sdk.common.util.helper.Logger2;

/**
 * Reports a screen event (a named step of the age-tips / agreement flow).
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    public static void adHolders(String event) {
        Logger2.log(TAG, event);
    }
}
