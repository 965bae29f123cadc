/*
 * Immutable view of a fault-notice reply; being Serializable, it can ride in an Intent to
 * ViewFaultNoticeActivity.
 */
package com.xiaomi.gamecenter.sdk.protocol.login;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 服务故障公告：faultState（0 为有故障公告要显示）、标题、内容
 */
public class FaultInfo implements Serializable {

    private final int faultState;
    private final String title;
    private final String message;

    public FaultInfo(JSONObject json) {
        // A missing or non-numeric faultState becomes -1, so it never reads as 0; missing strings
        // become empty, never null.
        faultState = json.optInt("faultState", -1);
        title = json.optString("title");
        message = json.optString("message");
    }

    public int getFaultState() {
        return faultState;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // message is left out.
        return "FaultInfo{faultState=" + faultState + ", title=" + title + "}";
    }
}
