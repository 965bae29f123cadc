/*
 * Singleton that logs each tracking event and forwards it to OneTrackManager with the current fuid
 * added. trackNum sends num, step and stack under the bean's event type. trackPV sends the bean's
 * text under the event name pv.
 */
package com.xiaomi.gamecenter.sdk.statistics;

import com.xiaomi.gamecenter.sdk.log.Logger;

/**
 * SDK 埋点收集：数字事件与页面事件（带当前 fuid）写入日志
 */
public class DataCollectFactory {

    private static final DataCollectFactory instance = new DataCollectFactory();

    /**
     * Null until updateFuid runs; volatile, so a value set on one thread is seen by track calls on
     * another.
     */
    private volatile String fuid;

    private DataCollectFactory() {
    }

    public static DataCollectFactory getInstance() {
        return instance;
    }

    public void trackNum(OneTrackNumBean bean) {
        Logger.d(Logger.DEF_TAG, "track " + bean + " fuid=" + fuid);
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        // HashMap accepts null values, so unset bean fields are sent as null entries.
        params.put("num", bean.getNum());
        params.put("step", bean.getStep());
        params.put("ex_stack", bean.getExStack());
        params.put("fuid", fuid);
        com.xiaomi.ad.common.onetrack.OneTrackManager.getInstance().track(bean.getEventType(), params);
    }

    public void trackPV(OneTrackEventBean bean) {
        Logger.d(Logger.DEF_TAG, "track pv " + bean + " fuid=" + fuid);
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("page", bean.toString());
        params.put("fuid", fuid);
        com.xiaomi.ad.common.onetrack.OneTrackManager.getInstance().track("pv", params);
    }

    public void updateFuid(String fuid) {
        this.fuid = fuid;
    }
}
