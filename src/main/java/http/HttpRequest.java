/*
 * A request does not change once built. The builder's fields stay public, and each execute()
 * copies their current values into a new request; without init() the method stays null, which Call
 * sends as GET.
 */
package http;

/** 一个 HTTP 请求：地址和方法，由 ALiYunUploader 构建 */
public class HttpRequest {
    public final String url;
    public final String method;

    public HttpRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /** 请求构建器 */
    public static class ALiYunUploader {
        public String url;
        public String method;

        /** GET 请求 */
        public ALiYunUploader init() {
            this.method = "GET";
            return this;
        }

        public ALiYunUploader setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * The builder can be reused after this; a missing url fails only later, when Call opens
         * the connection.
         */
        public HttpRequest execute() {
            return new HttpRequest(url, method);
        }
    }
}
