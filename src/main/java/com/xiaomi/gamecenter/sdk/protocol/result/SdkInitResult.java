/*
 * Parses the reply that ReqSdkInit returns into a code and an optional CrashNotice. A missing code
 * reads as 0 through optInt. A crashNotice that is absent or not an object leaves the notice null,
 * so callers null-check it before reading status or type.
 */
package com.xiaomi.gamecenter.sdk.protocol.result;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 初始化应答：code，以及可能的故障公告 crashNotice {status, type, title, message}
 */
public class SdkInitResult {

    private final int code;
    private final CrashNotice crashNotice;

    public SdkInitResult(JSONObject json) {
        code = json.optInt("code");
        JSONObject notice = json.optJSONObject("crashNotice");
        crashNotice = notice == null ? null : new CrashNotice(notice);
    }

    public int getCode() {
        return code;
    }

    public CrashNotice getCrashNotice() {
        return crashNotice;
    }

    /** 故障公告：status 1 为生效，type 1 为拦截所有页面 */
    public static class CrashNotice implements Serializable {
        private final int status;
        private final int type;
        private final String title;
        private final String message;

        public CrashNotice(JSONObject json) {
            // Missing fields become 0 for ints and empty text for strings, so an absent status
            // reads as 0, not active.
            status = json.optInt("status");
            type = json.optInt("type");
            title = json.optString("title");
            message = json.optString("message");
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
