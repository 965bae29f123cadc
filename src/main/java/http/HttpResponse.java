/*
 * Holds the status code and the fully read body; body() and bytes() return the very array given to
 * the constructor, not a copy.
 */
package http;

/** 一次成功请求的响应：状态码和响应体 */
public class HttpResponse {
    public final int code;
    public final Body body;

    public HttpResponse(int code, byte[] data) {
        this.code = code;
        this.body = new Body(data);
    }

    public Body body() {
        return body;
    }

    public static class Body {
        public final byte[] data;

        public Body(byte[] data) {
            this.data = data;
        }

        public byte[] bytes() {
            return data;
        }
    }
}
