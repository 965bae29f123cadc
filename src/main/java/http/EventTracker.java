/*
 * Receives the outcome of Call.enqueue on the executor's thread; each enqueued call gets exactly
 * one of the two methods.
 */
package http;

import java.io.IOException;

/** 异步请求的回调 */
public interface EventTracker {
    void onFailure(Call call, IOException e);

    void onSuccess(Call call, HttpResponse response);
}
