// Stand-in for Umeng's SDK set-up (outside code): pre-init and init are recorded in
// MobclickAgent.records and printed; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
        MobclickAgent.record("preInit " + appkey + " " + channel);
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        MobclickAgent.record("init " + deviceType);
    }
}
