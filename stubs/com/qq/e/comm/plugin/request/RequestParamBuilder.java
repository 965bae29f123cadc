// Stand-in for the GDT ad plug-in host's request parameter summary (outside code).
package com.qq.e.comm.plugin.request;

import com.qq.e.comm.plugin.ad.AdLoadParams;

import org.json.JSONObject;

public class RequestParamBuilder {
    public static Object build(AdLoadParams params) {
        JSONObject json = new JSONObject();
        try {
            if (params != null) {
                json.put("trace_id", params.getTraceId());
                json.put("ad_type", params.getAdType() == null ? 0 : params.getAdType().getId());
            }
        } catch (Exception e) {
            // left empty
        }
        return json;
    }
}
