// Stand-in for the GDT ad plug-in host's per-request ad config (outside code); one class for the base and
// config packages the plug-in names.
package com.qq.e.comm.plugin.base;

public class PluginAdConfig {
    private final String posId;
    private final int adType;
    private final boolean asyncClick;
    private final int reportMode;

    public PluginAdConfig(String posId, int adType, boolean asyncClick, int reportMode) {
        this.posId = posId;
        this.adType = adType;
        this.asyncClick = asyncClick;
        this.reportMode = reportMode;
    }

    public String getPosId() { return posId; }
    public int getAdType() { return adType; }
    public boolean isAsyncClickEnabled() { return asyncClick; }
    public int getReportMode() { return reportMode; }
}
