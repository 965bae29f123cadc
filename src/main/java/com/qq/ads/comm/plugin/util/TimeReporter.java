/*
 * Sends timing metrics through ReportManager, each with one named parameter. Cost goes out as
 * event 1401010, either given directly or as end minus start. Delay goes out as 1401011, span as
 * 1401012 and stay as 1401013.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.report.AdReportData;
import com.qq.e.comm.plugin.report.ParamBuilder;
import com.qq.e.comm.plugin.report.ReportManager;

/**
 * 耗时上报
 */
public class TimeReporter {
    public static void report(AdReportData data, long cost) {
        ReportManager.report(1401010, data, null, new ParamBuilder().put("cost", cost));
    }

    public static void report(AdReportData data, long start, long end) {
        // For example, start 1500 and end 1820 report a cost of 320. Swapped arguments give a
        // negative cost.
        ReportManager.report(1401010, data, null, new ParamBuilder().put("cost", end - start));
    }

    public static void reportDelay(AdReportData data, long delay) {
        ReportManager.report(1401011, data, null, new ParamBuilder().put("delay", delay));
    }

    public static void reportSpan(AdReportData data, long span) {
        ReportManager.report(1401012, data, null, new ParamBuilder().put("span", span));
    }

    public static void reportStay(AdReportData data, long stay) {
        ReportManager.report(1401013, data, null, new ParamBuilder().put("stay", stay));
    }
}
