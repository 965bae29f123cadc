// Stand-in for the GDT ad plug-in host's network queue (outside code): runs each request with
// HttpURLConnection on its own worker threads (high priority first) and hands the outcome to the callback.
package com.qq.e.comm.plugin.network;

import com.qq.e.comm.plugin.network.http.HttpRequest;
import com.qq.e.comm.plugin.network.http.HttpResponse;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private final ExecutorService high = Executors.newCachedThreadPool();
    private final ExecutorService low = Executors.newSingleThreadExecutor();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void submit(final HttpRequest request, NetworkTask.RequestPriority priority, final NetworkCallback callback) {
        (priority == NetworkTask.RequestPriority.High ? high : low).execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    connection.setRequestMethod(request.getMethod().name());
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    int code = connection.getResponseCode();
                    if (callback != null) {
                        callback.onResponse(request, new HttpResponse(code));
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
