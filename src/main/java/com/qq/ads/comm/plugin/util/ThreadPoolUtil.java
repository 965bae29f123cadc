/*
 * One shared scheduled executor with a single core thread, so scheduled tasks run one after
 * another.
 */
package com.qq.ads.comm.plugin.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ThreadPoolUtil {
    public static final ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);
}
