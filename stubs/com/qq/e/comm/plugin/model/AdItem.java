// Stand-in for the GDT ad plug-in host's ad model (outside code): one ad of a response, read from its JSON
// with plain keys (ad_id, type, action_type, product_type, cache_minutes, timestamp, report_url,
// bid_result_url, bid_event_url, app{package_name} ...). The detail (getAdInfo) is set by the host after the
// plug-in's AdDataParser has parsed it.
package com.qq.e.comm.plugin.model;

import com.qq.e.comm.plugin.ad.AdType;

import org.json.JSONObject;

public class AdItem {
    private final String traceId;
    private final String posId;
    private final AdType adType;
    private final JSONObject json;
    private AdInfo adInfo;
    private int loadMode;

    public AdItem(String traceId, String posId, AdType adType, JSONObject json) {
        this.traceId = traceId;
        this.posId = posId;
        this.adType = adType;
        this.json = json != null ? json : new JSONObject();
    }

    public JSONObject getJson() { return json; }
    public String getTraceId() { return traceId; }
    public String getPosId() { return posId; }
    public AdType getAdType() { return adType; }
    public String getAdId() { return json.optString("ad_id"); }
    public String getConfigId() { return json.optString("config_id"); }
    public String getAppId() { return json.optString("app_id"); }
    public String getPlacementId() { return json.optString("placement_id", posId); }
    public String getExtJson() { return json.optString("ext"); }
    public long getTimestamp() { return json.optLong("timestamp"); }
    public boolean isTimestampValid() { return json.optLong("timestamp") > 0; }
    public int getCacheMinutes() { return json.optInt("cache_minutes"); }
    public int getActionType() { return json.optInt("action_type"); }
    public int getProductType() { return json.optInt("product_type"); }
    public int getType() { return json.optInt("type"); }
    public String getColorKey() { return json.optString("color_key"); }
    public String getBidResultUrl() { return json.optString("bid_result_url"); }
    public String getBidEventUrl() { return json.optString("bid_event_url"); }
    public String getReportUrl() { return json.optString("report_url"); }
    public boolean needsReport() { return json.optString("report_url").length() > 0; }
    public boolean isVideo() { return json.optBoolean("video"); }
    public int getVideoWidth() { return json.optInt("video_width"); }
    public int getVideoHeight() { return json.optInt("video_height"); }
    public boolean isFoldImage() { return json.optBoolean("fold_image"); }
    public void setLoadMode(int loadMode) { this.loadMode = loadMode; }
    public int getLoadMode() { return loadMode; }
    public AdInfo getAdInfo() { return adInfo; }
    public void setAdInfo(AdInfo adInfo) { this.adInfo = adInfo; }

    public boolean isAppAd() {
        return json.optJSONObject("app") != null;
    }

    public AppInfo getAppInfo() {
        AppInfo appInfo = new AppInfo();
        JSONObject app = json.optJSONObject("app");
        if (app != null) {
            appInfo.setPackageName(app.optString("package_name"));
            appInfo.setName(app.optString("name"));
        }
        return appInfo;
    }

    public Position getPosition() {
        return new Position(posId);
    }

    public static class Position {
        public final String posId;

        public Position(String posId) {
            this.posId = posId;
        }
    }
}
