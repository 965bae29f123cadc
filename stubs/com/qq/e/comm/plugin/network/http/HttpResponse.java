// Stand-in for the GDT ad plug-in host's HTTP response (outside code).
package com.qq.e.comm.plugin.network.http;

public class HttpResponse {
    private final int statusCode;

    public HttpResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
