/*
 * Builds a GET URL from a base URL plus query parameters, performs it with 10-second timeouts, and
 * wraps the status and body in a Connectivity. get runs execute on the shared cached pool in
 * ThreadPools and calls the callback on that worker thread. A callback that touches views
 * therefore has to switch to the main thread itself.
 */
package app.core.sdk.common.http;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import app.core.sdk.common.http.callback.Callback;
import app.launch.ThreadPools;

/** GET 请求：在后台线程执行，结果交给回调 */
public class HttpRequest {

    public static HttpRequest newInstance() {
        return new HttpRequest();
    }

    public void get(final String url, final Map<String, String> params, final Callback callback, final String tag) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(execute(url, params, tag));
            }
        });
    }

    public Connectivity execute(String url, Map<String, String> params, String tag) {
        try {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Statuses of 400 and above read the error stream, which can be null; the null check
            // in the loop covers that case. The error text is still dropped and the body returned
            // empty.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            connection.disconnect();
            return new Connectivity(code, code < 400 ? out.toString("UTF-8") : "");
        } catch (Exception e) {
            // Malformed URLs, network errors and timeouts all end here as code -1 with an empty
            // body. They never reach the caller as exceptions.
            Log.w(tag, e);
            return new Connectivity(-1, "");
        }
    }
}
