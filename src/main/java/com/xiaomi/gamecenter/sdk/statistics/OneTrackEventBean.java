/*
 * Immutable page event made through the nested Builder, whose private constructor copies the three
 * fields once, so later builder changes do not reach a built bean. Its only output is toString,
 * which DataCollectFactory.trackPV sends as the page parameter.
 */
package com.xiaomi.gamecenter.sdk.statistics;

/**
 * 页面事件：页面名、事件名、事件 id
 */
public class OneTrackEventBean {

    private final String curpageName;
    private final String curpageEventName;
    private final String curpageEventId;

    private OneTrackEventBean(Builder builder) {
        this.curpageName = builder.curpageName;
        this.curpageEventName = builder.curpageEventName;
        this.curpageEventId = builder.curpageEventId;
    }

    @Override
    public String toString() {
        // Unset fields print as null, e.g. "page=home event=null id=null".
        return "page=" + curpageName + " event=" + curpageEventName + " id=" + curpageEventId;
    }

    public static class Builder {
        private String curpageName;
        private String curpageEventName;
        private String curpageEventId;

        public Builder curpageName(String curpageName) {
            this.curpageName = curpageName;
            return this;
        }

        public Builder curpageEventName(String curpageEventName) {
            this.curpageEventName = curpageEventName;
            return this;
        }

        public Builder curpageEventId(String curpageEventId) {
            this.curpageEventId = curpageEventId;
            return this;
        }

        /**
         * A builder can be reused; each build gives a fresh bean with the builder's current
         * values.
         */
        public OneTrackEventBean build() {
            return new OneTrackEventBean(this);
        }
    }
}
