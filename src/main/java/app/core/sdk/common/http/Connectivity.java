/*
 * Immutable result of one request. HttpRequest.execute sets code to -1 when the request threw.
 */
package app.core.sdk.common.http;

/** 一次请求的结果：状态码和响应体（失败时为空） */
public class Connectivity {
    public final int code;
    public final String body;

    public Connectivity(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
