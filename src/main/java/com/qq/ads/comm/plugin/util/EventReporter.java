/*
 * Sends two kinds of report events through ReportManager. Each event is an EventBuilder with a
 * fixed event id, a trace id, a button code, the ad data and a small parameter map.
 * reportEventWithPosition (id 2020001) adds a value taken from the SDK environment state, plus the
 * position. reportEventSimple (id 2020002) adds only the ad type.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.report.AdReportData;
import com.qq.e.comm.plugin.report.EventBuilder;
import com.qq.e.comm.plugin.report.ParamBuilder;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.core.SdkContext;

public class EventReporter {

    public static void reportEventWithPosition(long traceId, int btn, String pos, AdReportData adData) {
        EventBuilder eventBuilder = new EventBuilder(2020001).setTraceId(traceId).setButton(btn);
        eventBuilder.setAdData(adData);
        // The state value is read on each call, so it reflects the environment at the moment the
        // event is built.
        int ecpm = SdkContext.getInstance().getEnvironment().getState().getValue();
        ParamBuilder paramBuilder = new ParamBuilder().put(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 47), ecpm)
                                                  .put(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 194), pos);
        eventBuilder.setParams(paramBuilder);
        ReportManager.report(eventBuilder);
    }

    public static void reportEventSimple(long traceId, int btn, String adType, AdReportData adData) {
        EventBuilder eventBuilder = new EventBuilder(2020002).setTraceId(traceId).setButton(btn);
        eventBuilder.setAdData(adData);
        ParamBuilder paramBuilder = new ParamBuilder().put(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 101), adType);
        eventBuilder.setParams(paramBuilder);
        ReportManager.report(eventBuilder);
    }
}
