/*
 * Fires a GET request to an ad's report URL through HttpUtil, taking the URL from an AdItem or
 * from a key in the ad JSON.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import com.qq.e.comm.plugin.base.PluginAdConfig;
import com.qq.e.comm.plugin.model.AdItem;

import org.json.JSONObject;

public class ReportHelper {

    public static void report(AdItem adItem) {
        if (adItem != null && adItem.needsReport()) {
            reportUrl(adItem.getReportUrl());
        }
    }

    public static void report(PluginAdConfig adConfig, JSONObject adJSONObject) {
        // Report mode 1 skips this JSON path; any other mode sends.
        if (adConfig != null && adJSONObject != null && adConfig.getReportMode() != 1) {
            reportUrl(adJSONObject.optString(
                Base64DecryptUtils.decrypt(new byte[]{}, 90)));
        }
    }

    public static void reportUrl(String str) {
        // Null or empty URLs are ignored.
        if (!TextUtils.isEmpty(str)) {
            HttpUtil.requestGetPriority(str, true);
        }
    }
}
