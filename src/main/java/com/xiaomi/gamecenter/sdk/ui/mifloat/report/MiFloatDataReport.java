/*
 * Sends numeric tracking events when the ball is shown and when its menu opens, each as a bean
 * carrying only the event number.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

/**
 * 悬浮窗埋点
 */
public class MiFloatDataReport {

    /** 悬浮窗显示 */
    public static final int EVENT_FLOAT_SHOW = 5001;

    /** 悬浮窗菜单打开 */
    public static final int EVENT_MENU_SHOW = 5002;

    public static void reportMenuShown() {
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(EVENT_MENU_SHOW).build());
    }

    public static void reportShow() {
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(EVENT_FLOAT_SHOW).build());
    }
}
