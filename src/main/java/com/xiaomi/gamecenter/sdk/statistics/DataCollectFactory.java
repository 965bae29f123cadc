package com.xiaomi.gamecenter.sdk.statistics;

import com.xiaomi.gamecenter.sdk.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SDK 埋点收集：记录每个数字事件（带当前 fuid），并写日志；页面事件只写日志
 */
public class DataCollectFactory {

    private static final DataCollectFactory instance = new DataCollectFactory();

    private final List<OneTrackNumBean> events = Collections.synchronizedList(new ArrayList<OneTrackNumBean>());
    private volatile String fuid;

    private DataCollectFactory() {
    }

    public static DataCollectFactory getInstance() {
        return instance;
    }

    public void trackNum(OneTrackNumBean bean) {
        events.add(bean);
        Logger.d(Logger.DEF_TAG, "track " + bean + " fuid=" + fuid);
    }

    public void trackPV(OneTrackEventBean bean) {
        Logger.d(Logger.DEF_TAG, "track pv " + bean + " fuid=" + fuid);
    }

    public void updateFuid(String fuid) {
        this.fuid = fuid;
    }

    /** 已记录的事件（按发生顺序） */
    public List<OneTrackNumBean> getEvents() {
        synchronized (events) {
            return new ArrayList<OneTrackNumBean>(events);
        }
    }
}
