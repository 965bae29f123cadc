/*
 * Immutable pair of a code and a message; SDKConnection.showConnectError logs both.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * 服务连接失败的原因
 */
public class ErrorInfo {

    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
