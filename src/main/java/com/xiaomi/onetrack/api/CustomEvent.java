/*
 * Immutable record of one event logged for another app or plugin. The name, channel, app name and
 * version, event time and app id are fixed at construction. The getters return the stored values
 * unchanged, including null.
 */
package com.xiaomi.onetrack.api;

/** An event tracked on behalf of another app or plugin. */
public class CustomEvent {
    private final String eventName;
    private final String channel;
    private final String appName;
    private final String appVersion;
    /**
     * Stored exactly as passed in; this class fixes no unit or clock for it.
     */
    private final long eventTime;
    private final String appId;

    public CustomEvent(String eventName, String channel, String appName, String appVersion, long eventTime, String appId) {
        this.eventName = eventName;
        this.channel = channel;
        this.appName = appName;
        this.appVersion = appVersion;
        this.eventTime = eventTime;
        this.appId = appId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getAppId() {
        return appId;
    }
}
