// Stand-in for the GDT ad plug-in host's request error report (outside code): event 100102 (cached response: 100112).
package com.qq.e.comm.plugin.request;

import com.qq.e.comm.plugin.report.AdReportData;
import com.qq.e.comm.plugin.report.ReportManager;

public class ErrorReporter {
    public static void report(AdReportData data, int errorCode, boolean cached) {
        ReportManager.report(cached ? 100112 : 100102, data, errorCode);
    }
}
