/*
 * Assembles a JSON object on each call. It holds the trace id, the app identifier, the SDK version
 * code read from the SDK context, and the current wall-clock time in milliseconds.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.core.SdkContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求信息
 */
public class RequestInfoUtil {
    public static Object build(String traceId) throws JSONException {
        JSONObject info = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null trace id leaves trace_id out
        // of the object.
        info.put("trace_id", traceId);
        info.put("app_id", SdkContext.getInstance().getAppInfo().getIdentifier());
        info.put("sdk_version", SdkContext.getInstance().getSdkInfo().getVersionCode());
        info.put("ts", System.currentTimeMillis());
        return info;
    }
}
