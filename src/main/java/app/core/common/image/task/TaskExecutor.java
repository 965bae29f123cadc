/*
 * Hands each background task to the shared ThreadPools executor; that executor decides the thread
 * it runs on.
 */
package app.core.common.image.task;

import app.launch.ThreadPools;

/** 后台任务执行器：任务交给后台线程池 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(BackgroundTask task) {
        ThreadPools.executor.execute(task);
    }
}
