package adsdk.core.internal.ads.impl.request.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adsdk.core.base.common.internal.server.api.SdkBridge;

/**
 * The ad server's answer to an ad request: the list of ads and the config applied to each.
 */
public class AdResponse extends SdkBridge {
    // set by parseExtra(), which the base constructor calls: no initialisers here
    public JSONArray adList;
    public JSONObject config;

    public AdResponse(String json) throws JSONException {
        super(json);
    }

    public static AdResponse parse(String json) {
        try {
            return new AdResponse(json);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void parseExtra(JSONObject json) {
        adList = json.optJSONArray("adList");
        config = json.optJSONObject("config");
    }

    @Override
    public boolean isValid() {
        return adList != null && adList.length() > 0;
    }

    public int getCode() {
        return code;
    }

    public JSONArray getAdList() {
        return adList;
    }

    public JSONObject getConfig() {
        return config;
    }
}
