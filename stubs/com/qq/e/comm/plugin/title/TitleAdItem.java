// Stand-in for the GDT ad plug-in host's title-only ad (outside code): an ad whose "title" object
// (title, desc, direct) wraps the ad it leads to.
package com.qq.e.comm.plugin.title;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdItem;

import org.json.JSONObject;

public class TitleAdItem extends AdItem {
    private final AdItem data;

    public TitleAdItem(String traceId, String posId, AdType adType, JSONObject json, AdItem data) {
        super(traceId, posId, adType, json);
        this.data = data;
    }

    public String getTitle() { return getJson().optJSONObject("title") == null ? null : getJson().optJSONObject("title").optString("title"); }
    public String getDesc() { return getJson().optJSONObject("title") == null ? null : getJson().optJSONObject("title").optString("desc"); }
    public boolean isDirect() { return getJson().optJSONObject("title") != null && getJson().optJSONObject("title").optBoolean("direct"); }
    public AdItem getData() { return data; }
}
