/*
 * Checks whether an ad JSON object has at least one top-level value that is a non-empty JSONArray,
 * whatever that value's key is.
 */
package com.qq.ads.comm.plugin.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 判断素材是否为多图（带非空图片列表）
 */
public class AdTypeChecker {
    public static boolean check(JSONObject adInfo) {
        if (adInfo == null) {
            return false;
        }
        java.util.Iterator<String> keys = adInfo.keys();
        while (keys.hasNext()) {
            Object value = adInfo.opt(keys.next());
            // Only top-level values count. An empty array, or an array nested inside another
            // object, does not.
            if (value instanceof JSONArray && ((JSONArray) value).length() > 0) {
                return true;
            }
        }
        return false;
    }
}
