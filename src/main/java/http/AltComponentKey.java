package http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** HTTP 客户端：为请求创建 Call，异步请求在它的线程池中执行 */
public class AltComponentKey {
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public Call newRequest(HttpRequest request) {
        return new Call(request, executor);
    }
}
