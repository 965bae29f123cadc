/*
 * Value holder for the anti-addiction user: id, type and session are fixed at construction, while
 * a message and a verified flag can be set later.
 */
package com.xiaomi.gamecenter.sdk.anti.bean;

/**
 * 防沉迷的用户：账号、账号类型、会话、是否已实名
 */
public class UserInfo {

    private final String userId;
    private final String userType;
    private final String session;
    private String message;
    /**
     * Defaults to false until setVerified runs, so an unset user counts as unverified in
     * MiAntiSDK.start.
     */
    private boolean verified;

    public UserInfo(String userId, String userType, String session) {
        this.userId = userId;
        this.userType = userType;
        this.session = session;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isVerified() {
        return verified;
    }

    @Override
    public String toString() {
        // The session is left out of this text.
        return "UserInfo{" + userId + ", " + userType + ", verified=" + verified + ", " + message + "}";
    }
}
