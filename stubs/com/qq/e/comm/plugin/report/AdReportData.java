// Stand-in for the GDT ad plug-in host's report subject (outside code): which trace, ad type and ad a report is about.
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdItem;

import org.json.JSONObject;

public class AdReportData {
    public String traceId;
    public AdType adType;
    public String adId;
    public String posId;
    public JSONObject adData;

    public static AdReportData from(AdItem adItem) {
        AdReportData data = new AdReportData();
        if (adItem != null) {
            data.traceId = adItem.getTraceId();
            data.adType = adItem.getAdType();
            data.adId = adItem.getAdId();
            data.posId = adItem.getPosId();
            data.adData = adItem.getJson();
        }
        return data;
    }

    public AdReportData setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdData(JSONObject adData) {
        this.adData = adData;
    }

    @Override
    public String toString() {
        return "trace=" + traceId + " type=" + adType + " pos=" + posId + " ad=" + adId;
    }
}
