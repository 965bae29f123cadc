/*
 * Immutable number event made through the nested Builder, whose private constructor copies num,
 * step, eventType and exStack once. DataCollectFactory.trackNum uses eventType as the event name
 * and sends the other three as parameters.
 */
package com.xiaomi.gamecenter.sdk.statistics;

/**
 * 数字埋点事件：事件号、步骤、事件类型、异常堆栈
 */
public class OneTrackNumBean {

    /**
     * 0 when the builder never sets it.
     */
    private final int num;
    private final String step;
    private final String eventType;
    private final String exStack;

    private OneTrackNumBean(Builder builder) {
        this.num = builder.num;
        this.step = builder.step;
        this.eventType = builder.eventType;
        this.exStack = builder.exStack;
    }

    public int getNum() {
        return num;
    }

    public String getStep() {
        return step;
    }

    public String getEventType() {
        return eventType;
    }

    public String getExStack() {
        return exStack;
    }

    @Override
    public String toString() {
        // exStack is left out, so the debug line trackNum logs never holds the stack text.
        return "num=" + num + " step=" + step + " eventType=" + eventType;
    }

    public static class Builder {
        private int num;
        private String step;
        private String eventType;
        private String exStack;

        public Builder num(int num) {
            this.num = num;
            return this;
        }

        public Builder step(String step) {
            this.step = step;
            return this;
        }

        public Builder eventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder exStack(String exStack) {
            this.exStack = exStack;
            return this;
        }

        /**
         * Nothing is checked here; a null eventType reaches track unchanged.
         */
        public OneTrackNumBean build() {
            return new OneTrackNumBean(this);
        }
    }
}
