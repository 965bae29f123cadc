/*
 * Each call wraps the request in a new Call bound to the shared ThreadPools.executor; nothing is
 * sent until that Call runs.
 */
package http;

import app.launch.ThreadPools;

/** HTTP 客户端：为请求创建 Call，异步请求在应用的线程池（ThreadPools.executor）中执行 */
public class AltComponentKey {
    public Call newRequest(HttpRequest request) {
        return new Call(request, ThreadPools.executor);
    }
}
