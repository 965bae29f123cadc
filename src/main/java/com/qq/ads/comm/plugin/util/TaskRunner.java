/*
 * A static, lock-free queue of runnables. post can add tasks from any thread, and execute drains
 * the queue on the calling thread until it is empty. The volatile running flag is set through
 * setRunning and is not read by this class.
 */
package com.qq.ads.comm.plugin.util;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 待执行任务队列，由ThreadLogTask取出执行
 */
public class TaskRunner {
    public static final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public static volatile boolean running;

    public static void post(Runnable task) {
        tasks.add(task);
    }

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }

    public static void execute() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            try {
                // An Exception from one task is logged and draining continues. Tasks posted while
                // draining are picked up in the same pass.
                task.run();
            } catch (Exception e) {
                Logger2.error(e.getMessage(), e);
            }
        }
    }
}
