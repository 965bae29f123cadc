// Stand-in for the GDT ad plug-in host's network callback (outside code).
package com.qq.e.comm.plugin.network;

import com.qq.e.comm.plugin.network.http.HttpRequest;
import com.qq.e.comm.plugin.network.http.HttpResponse;

public interface NetworkCallback {
    void onResponse(HttpRequest request, HttpResponse response);

    void onError(Exception e);
}
