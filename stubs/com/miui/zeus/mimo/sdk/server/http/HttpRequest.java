// Stand-in for the MiMo ad SDK's HTTP request model (com.miui.zeus.mimo.sdk.server.http.HttpRequest):
// url, method, headers (b(k, v)) and parameters (a(k, v)), read back by the HTTP module of this tree.
package com.miui.zeus.mimo.sdk.server.http;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.base.common.internal.server.api.ActivityHolder;

public class HttpRequest {
    public enum Method { GET, POST }

    private final String url;
    private Method method = Method.GET;
    private final List<ActivityHolder> headers = new ArrayList<>();
    private final List<ActivityHolder> params = new ArrayList<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest a(String url) {
        return new HttpRequest(url);
    }

    public HttpRequest a(Method method) {
        this.method = method;
        return this;
    }

    /** Adds a request parameter (sent in the POST body). */
    public HttpRequest a(String name, String value) {
        params.add(new ActivityHolder(name, value));
        return this;
    }

    /** Adds a request header. */
    public HttpRequest b(String name, String value) {
        headers.add(new ActivityHolder(name, value));
        return this;
    }

    public String a() {
        return url;
    }

    public List<ActivityHolder> b() {
        return headers;
    }

    public String c() {
        return method.name();
    }

    public Method d() {
        return method;
    }

    /** The path of the url. */
    public String e() {
        String path = url == null ? null : Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    public List<ActivityHolder> f() {
        return params;
    }

    @Override
    public String toString() {
        return method + " " + url + " headers=" + headers.size() + " params=" + params.size();
    }
}
