// Stand-in for the MiMo ad SDK's ad event names (com.miui.zeus.mimo.sdk.utils.analytics.AdEvent).
package com.miui.zeus.mimo.sdk.utils.analytics;

public enum AdEvent {
    VIEW, CLICK, CLOSE, SKIP, VIDEO_START, VIDEO_PAUSE, VIDEO_FINISH;

    /** The event's name as reported. */
    public String value() {
        return name();
    }
}
