// Stand-in for the GDT ad plug-in host's load request parameters (outside code).
package com.qq.e.comm.plugin.ad;

public class AdLoadParams {
    private final String traceId;
    private final AdType adType;

    public AdLoadParams(String traceId, AdType adType) {
        this.traceId = traceId;
        this.adType = adType;
    }

    public String getTraceId() {
        return traceId;
    }

    public AdType getAdType() {
        return adType;
    }
}
