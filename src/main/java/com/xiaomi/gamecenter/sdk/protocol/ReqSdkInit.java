/*
 * Builds the init body from the app id, package name, version code, SDK version and channel. It
 * posts that body on the calling thread and parses the reply as JSON.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.AppInfoHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.utils.HttpUtils;

import org.json.JSONObject;

/**
 * SDK 初始化请求：POST 游戏信息到游戏服务器 /sdk/init（地址见 HttpUtils），返回应答 JSON
 */
public class ReqSdkInit {

    private final Context context;
    private final MiAppEntry entry;

    public ReqSdkInit(Context context, MiAppEntry entry) {
        this.context = context;
        this.entry = entry;
    }

    public JSONObject request() throws Exception {
        JSONObject body = new JSONObject();
        body.put("appId", entry.getAppId());
        body.put("packageName", context.getPackageName());
        body.put("versionCode", AppInfoHelper.versionCode);
        body.put("sdkVersion", MiCommplatform.SDK_VERSION);
        body.put("channel", AppInfoHelper.getChannelId(context));
        // Only element 1, the body text, is used, and it is parsed whatever the status; text that
        // is not a JSON object makes the constructor throw JSONException to the caller.
        return new JSONObject((String) HttpUtils.postJson("/sdk/init", body)[1]);
    }
}
