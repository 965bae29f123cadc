/*
 * Copies antiEnabled from the init response into MiAntiConstants.antiEnabled; when the key is
 * missing, the current value is kept.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.json.JSONObject;

/**
 * 应用初始化应答中的配置：防沉迷开关 antiEnabled
 */
public class AsyncInitUtils {

    public static void applyInitResult(JSONObject response, MiAppInfo appInfo) {
        MiAntiConstants.antiEnabled = response.optBoolean("antiEnabled", MiAntiConstants.antiEnabled);
    }
}
