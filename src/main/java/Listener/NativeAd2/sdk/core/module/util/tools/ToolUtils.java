package Listener.NativeAd2.sdk.core.module.util.tools;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/** The slot's extra settings (JSON) sent with an ad-config request; empty when none or not JSON. */
public class ToolUtils {
    public static JSONObject getAdType(Context context, String extra) {
        if (!TextUtils.isEmpty(extra)) {
            try {
                return new JSONObject(extra);
            } catch (Exception e) {
                return new JSONObject();
            }
        }
        return new JSONObject();
    }
}
