/*
 * Singleton holding two executors created with the class. The first is a cached pool that reuses
 * idle threads and adds new ones as tasks arrive. The second is a single thread that runs its
 * tasks one at a time in order.
 */
package com.xiaomi.gamecenter.sdk.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK 线程池：任务线程池与后台单线程
 */
public class AppExecutors {

    private static final AppExecutors instance = new AppExecutors();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public static AppExecutors getInstance() {
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
