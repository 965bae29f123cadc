package com.talmetec;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import app.launch.GlobalContext;

/** The game's event reporter: an event with its parameters goes to Umeng analytics. */
public class EventReporter {
    public static void reportEvent(String eventName, Map<String, Object> params) {
        MobclickAgent.onEventObject(GlobalContext.appContext, eventName, params);
    }
}
