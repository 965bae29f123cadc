// Stand-in for Umeng's analytics SDK (outside code, not served on Maven Central). It sends
// nothing: each call it is given is recorded in `records` and printed as one line
// (`Umeng <call> <arguments>`), so what would have been reported can be read.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> records = new ArrayList<String>();

    public static synchronized void record(String line) {
        records.add(line);
        System.out.println("Umeng " + line);
    }

    public static void onResume(Context context) {
        record("onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("onPause " + context.getClass().getName());
    }

    public static void onKillProcess(Context context) {
        record("onKillProcess");
    }

    public static void onPageStart(String page) {
        record("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        record("onPageEnd " + page);
    }

    public static void onProfileSignIn(String puid) {
        record("onProfileSignIn " + puid);
    }

    public static void onProfileSignIn(String provider, String puid) {
        record("onProfileSignIn " + provider + " " + puid);
    }

    public static void onProfileSignOff() {
        record("onProfileSignOff");
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        record("onEventObject " + eventId + " " + params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        record("onEventValue " + eventId + " " + params + " " + value);
    }

    public static void setFirstLaunchEvent(Context context, List<String> events) {
        record("setFirstLaunchEvent " + events);
    }
}
