/*
 * Immutable settings made by a Builder whose setters return the builder for chaining. build copies
 * every field once, so later builder changes do not reach a built Configuration. Mode defaults to
 * APP, and appId and channel default to null.
 */
package com.xiaomi.onetrack;

/** Settings OneTrack is created with. */
public class Configuration {
    private final String appId;
    private final String channel;
    private final OneTrack.Mode mode;
    private final boolean exceptionCatcherEnable;
    private final boolean autoTrackActivityAction;

    private Configuration(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        mode = builder.mode;
        exceptionCatcherEnable = builder.exceptionCatcherEnable;
        autoTrackActivityAction = builder.autoTrackActivityAction;
    }

    public OneTrack.Mode getMode() {
        return mode;
    }

    /**
     * Always false, whatever the builder held.
     */
    public boolean isInternational() {
        return false;
    }

    /**
     * Always the empty string.
     */
    public String getPluginId() {
        return "";
    }

    public String getChannel() {
        return channel;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Returns the same appId as getAppId.
     */
    public String getAdEventAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private String channel;
        /**
         * Used when setMode is never called.
         */
        private OneTrack.Mode mode = OneTrack.Mode.APP;
        private boolean exceptionCatcherEnable;
        private boolean autoTrackActivityAction;

        public Builder setExceptionCatcherEnable(boolean enable) {
            exceptionCatcherEnable = enable;
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setAutoTrackActivityAction(boolean enable) {
            autoTrackActivityAction = enable;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
