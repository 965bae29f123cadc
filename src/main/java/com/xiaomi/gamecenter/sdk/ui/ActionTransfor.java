package com.xiaomi.gamecenter.sdk.ui;

import android.os.Bundle;

/**
 * 交给 SDK 页面的动作
 */
public class ActionTransfor {

    /** 动作的参数与结果；页面未答前 resultCode 为 PENDING */
    public static class DataAction {
        public static final int PENDING = Integer.MIN_VALUE;

        public final Bundle bundle = new Bundle();
        public volatile int resultCode = PENDING;
    }
}
