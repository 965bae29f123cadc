/*
 * execute sends the request on the calling thread and returns the status and body. enqueue runs
 * execute on the executor and reports the outcome through one of the callback's two methods.
 * Within execute the connection is opened, read fully into memory and then disconnected, so an
 * HttpResponse holds bytes only, never an open stream.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

/** 一次待执行的请求：enqueue 在后台线程通过 HttpURLConnection 执行，读取失败（含 HTTP 错误码）交给 onFailure */
public class Call {
    public final HttpRequest request;
    public final Executor executor;

    public Call(HttpRequest request, Executor executor) {
        this.request = request;
        this.executor = executor;
    }

    public void enqueue(final EventTracker callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    response = execute();
                } catch (IOException e) {
                    // The return keeps onSuccess from running for a failed request; other
                    // exceptions are not caught here and end up on the executor's thread.
                    callback.onFailure(Call.this, e);
                    return;
                }
                callback.onSuccess(Call.this, response);
            }
        });
    }

    public HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            // A null method is sent as GET.
            connection.setRequestMethod(request.method == null ? "GET" : request.method);
            // Both timeouts are 10000 ms: a server that accepts the connection but then sends
            // nothing for 10 s makes the read fail with an IOException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // getInputStream throws for status codes of 400 and above, so an error status reaches
            // the caller as an IOException rather than as an HttpResponse.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return new HttpResponse(connection.getResponseCode(), out.toByteArray());
        } finally {
            // Runs on success and on failure alike, after the body has been copied out.
            connection.disconnect();
        }
    }
}
