/*
 * Pairs a unit id with the fee list loaded for it and a value that can be set later; isAvailable
 * is true only when that fee list exists and has at least one item.
 */
package sdk.core.ad.model;

import app.core.app.bridge.DownloadConfig;

/** A loaded unit: its fee list and its last reported value. */
public class AdUnitInfo {
    private final String unitId;
    private final DownloadConfig feeInfo;
    private String value;

    public AdUnitInfo(String unitId, DownloadConfig feeInfo) {
        this.unitId = unitId;
        this.feeInfo = feeInfo;
    }

    public boolean isAvailable() {
        return feeInfo != null && !feeInfo.getItems().isEmpty();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnitId() {
        return unitId;
    }

    public DownloadConfig getFeeInfo() {
        return feeInfo;
    }
}
