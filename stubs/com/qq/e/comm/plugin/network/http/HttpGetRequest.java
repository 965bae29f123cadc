// Stand-in for the GDT ad plug-in host's HTTP GET request (outside code).
package com.qq.e.comm.plugin.network.http;

import java.util.Map;

public class HttpGetRequest extends HttpRequest {
    public HttpGetRequest(String url, HttpMethod method, Map<String, String> headers) {
        super(url, method, headers);
    }
}
