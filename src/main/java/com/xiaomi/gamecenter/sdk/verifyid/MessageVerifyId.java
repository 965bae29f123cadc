/*
 * Immutable view of a verification reply, parsed once in the constructor.
 */
package com.xiaomi.gamecenter.sdk.verifyid;

import org.json.JSONObject;

/**
 * 实名认证应答：code、是否已实名、提示信息
 */
public class MessageVerifyId {

    private final int code;
    private final boolean verified;
    private final String message;

    public MessageVerifyId(JSONObject json) {
        // Missing fields become code -1, not verified and an empty message, so an empty reply
        // reads as unverified.
        this.code = json.optInt("code", -1);
        this.verified = json.optBoolean("verified", false);
        this.message = json.optString("message", "");
    }

    public int getCode() {
        return code;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getMessage() {
        return message;
    }
}
