// Stand-in for the GDT ad plug-in host's event report builder (outside code).
package com.qq.e.comm.plugin.report;

public class EventBuilder {
    public final int eventId;
    public long traceId;
    public int button;
    public AdReportData adData;
    public ParamBuilder params;

    public EventBuilder(int eventId) {
        this.eventId = eventId;
    }

    public EventBuilder setTraceId(long traceId) {
        this.traceId = traceId;
        return this;
    }

    public EventBuilder setButton(int button) {
        this.button = button;
        return this;
    }

    public void setAdData(AdReportData adData) {
        this.adData = adData;
    }

    public void setParams(ParamBuilder params) {
        this.params = params;
    }
}
