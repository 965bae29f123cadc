// Stand-in for the GDT ad plug-in host's click-action report (outside code): reports event 1130030 with the stage.
package com.qq.e.comm.plugin.action;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.report.AdReportData;
import com.qq.e.comm.plugin.report.ParamBuilder;
import com.qq.e.comm.plugin.report.ReportManager;

public class ActionReporter {
    public static void report(int stage, AdType adType, AdInfo adInfo) {
        AdReportData data = new AdReportData();
        data.setAdType(adType);
        ReportManager.report(1130030, data, stage,
                new ParamBuilder().put("package", adInfo == null ? null : adInfo.getPackageName()));
    }
}
