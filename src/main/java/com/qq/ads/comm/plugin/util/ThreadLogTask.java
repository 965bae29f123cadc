/*
 * Runnable that logs its thread's name and runs TaskRunner.execute, marking TaskRunner as running
 * before the call and as not running after it.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.util.GDTLogger;
import com.android.lib.string.decrypt.HexDecryptUtils;

public final class ThreadLogTask implements Runnable {

    public void run() {
        GDTLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 165), new Object[]{Thread.currentThread().getName()});
        TaskRunner.setRunning(true);
        TaskRunner.execute();
        TaskRunner.setRunning(false);
    }
}
