// Stand-in for the GDT ad plug-in host's ad status collector (outside code): collects (ad id, status) pairs
// and reports them together as event 100232.
package com.qq.e.comm.plugin.ad;

import com.qq.e.comm.plugin.report.ParamBuilder;
import com.qq.e.comm.plugin.report.ReportManager;

import org.json.JSONObject;

public class AdStatusRecorder {
    private final JSONObject statuses = new JSONObject();

    public void record(String adId, int status) {
        try {
            statuses.put(adId, status);
        } catch (Exception e) {
            // an ad without id is not recorded
        }
    }

    public void report() {
        if (statuses.length() > 0) {
            ReportManager.report(100232, null, statuses.length(), new ParamBuilder().put("statuses", statuses));
        }
    }
}
