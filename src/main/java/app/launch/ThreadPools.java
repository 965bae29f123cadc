/*
 * One shared cached pool: it adds a thread per concurrent task and reuses idle ones.
 */
package app.launch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 后台线程池 */
public final class ThreadPools {
    public static ExecutorService executor = Executors.newCachedThreadPool();
}
