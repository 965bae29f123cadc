package Listener.NativeAd2.sdk.core.module.request.model;

import org.json.JSONException;
import org.json.JSONObject;

import adsdk.core.base.common.internal.server.api.SdkBridge;

/** The ad-config answer: the server's code, and the config object it carries (enabled when there is one). */
public class AdInfo extends SdkBridge {
    public JSONObject info;

    public AdInfo(String response) throws JSONException {
        super(response);
    }

    public static AdInfo parse(String response) throws JSONException {
        return new AdInfo(response);
    }

    @Override
    public void parseExtra(JSONObject json) {
        info = json.optJSONObject("data");
    }

    @Override
    public boolean isValid() {
        return info != null;
    }

    public boolean isEnabled() {
        return isSuccess();
    }

    public JSONObject getInfo() {
        return info;
    }

    public int getCode() {
        return code;
    }
}
