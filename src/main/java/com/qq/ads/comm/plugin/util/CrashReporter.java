/*
 * Captures uncaught exceptions into a cache file and reports any saved report the next time
 * capture is installed. scheduleDelayedInit runs only when a settings switch is non-zero: it
 * stamps monitorStartTime, then about two seconds later installs a default exception handler
 * through initCrashCapture and setUncaughtHandler, which immediately sends and deletes the
 * previous report through reportPendingCrash. The handler passes each exception to recordCrash and
 * saveCrashReport, which write the stack trace only when it contains a marker string. Exceptions
 * within 3 seconds of monitorStartTime are also counted in shared preferences. The handler then
 * chains to the previous default handler or ends the process.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.AdReportData;
import com.qq.e.comm.plugin.report.ParamBuilder;
import com.qq.e.comm.plugin.report.ReportManager;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

/**
 * 错误监控工具类
 */
public class CrashReporter {
    /**
     * Wall-clock milliseconds set only by scheduleDelayedInit; while it stays 0, the current time
     * minus it is far above 3000, so saveCrashReport never counts.
     */
    public static long monitorStartTime;

    /**
     * 初始化错误监控
     */
    public static void initCrashCapture() {
        setUncaughtHandler();
    }

    /**
     * 记录错误日志
     *
     * @param exception 异常
     */
    public static void recordCrash(Throwable exception) {
        //记录日志到文件
        saveCrashReport(exception);
    }

    /**
     * Returns the report file's path without creating the file; if the directory is missing and
     * mkdirs fails, the path is still returned, so callers must handle both null and a file that
     * does not exist.
     */
    public static File getCrashFile() {
        File crashFile = new File(SdkContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 85));
        // 目录刚被创建时返回null
        if (!crashFile.exists() && crashFile.mkdirs()) {
            return null;
        }
        crashFile = new File(crashFile, Base64DecryptUtils.decrypt(new byte[]{}, 207));
        return crashFile;
    }

    public static void saveCrashReport(Throwable exception) {
        File crashFile = getCrashFile();
        if (crashFile != null) {
            StringWriter writer = new StringWriter();
            // The full trace, including causes, is gathered into one string so it can be written
            // in a single call.
            exception.printStackTrace(new PrintWriter(writer));
            String expReport = writer.toString();
            // Traces without the marker are not saved, but the counter below still runs for them.
            if(!TextUtils.isEmpty(expReport) && expReport.contains(HexDecryptUtils.decrypt(new byte[]{}, 173))) {
                FileCacheUtil.writeStringToFile(crashFile, expReport);
            }
            //距离开启监控不超过3秒时累加异常计数
            if (System.currentTimeMillis() - monitorStartTime <= 3000) {
                incrementCrashCounter();
            }
        }
    }

    /**
     * 延迟初始化错误监控
     */
    public static void scheduleDelayedInit() {
        int switchOpen = SdkContext.getInstance().getSettings().getInteger(HexDecryptUtils.decrypt(new byte[]{}, 230), 0);
        if (0 != switchOpen) {
            monitorStartTime = System.currentTimeMillis();
            ThreadPoolUtil.scheduledExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    // The sleep adds a second to the one-second schedule delay, so capture starts
                    // about 2000 ms after monitorStartTime, leaving roughly one second of the 3000
                    // ms counting window.
                    SystemClock.sleep(1000);
                    initCrashCapture();
                }
            }, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 设置异常监听
     */
    public static void setUncaughtHandler() {
        // The existing handler is captured before replacement so the system's crash handling still
        // runs after the report is saved.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                recordCrash(ex);
                if (previousHandler != null) {
                    // allow other handlers (including the OS one) to do their job
                    previousHandler.uncaughtException(thread, ex);
                } else {
                    // kill the process ourselves
                    android.os.Process.killProcess(android.os.Process.myPid());
                    // Fallback exit in case killProcess returns.
                    System.exit(1);
                }
            }
        });
        // Sending here means a report written during a crash in one run goes out at the next
        // start, once capture is installed.
        reportPendingCrash();
    }

    /**
     * 上报崩溃日志
     */
    public static void reportPendingCrash() {
        final File crashFile = getCrashFile();
        if (crashFile != null && crashFile.exists()) {
            String crashReport = FileCacheUtil.readFileToString(crashFile);
            // The file is deleted before reporting, so each saved report is attempted only once;
            // if reporting fails, the text is lost.
            crashFile.delete();

            if(!TextUtils.isEmpty(crashReport)) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 80) + crashReport);
                ParamBuilder builder = new ParamBuilder();
                builder.put(HexDecryptUtils.decrypt(new byte[]{}, 80), crashReport);
                ReportManager.reportEvent(9120017, new AdReportData(), 0, builder);
            }
        }
    }

    /**
     * 累加异常计数
     */
    public static void incrementCrashCounter() {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 214));
        SharedPreferences sharedPreferences = SdkContext.getInstance().getContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 217), Context.MODE_PRIVATE);
        // commit() writes synchronously, which matters because the crashing process may be killed
        // right after this call.
        int exceptionTimes = sharedPreferences.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 4), 0) + 1;
        sharedPreferences.edit().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 149), exceptionTimes).commit();
    }
}
