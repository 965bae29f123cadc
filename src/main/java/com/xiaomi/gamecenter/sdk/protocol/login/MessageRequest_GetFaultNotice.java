/*
 * Asks the server, on the calling thread, whether a fault notice exists for this app, and wraps a
 * 200 reply as FaultInfo.
 */
package com.xiaomi.gamecenter.sdk.protocol.login;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.utils.HttpUtils;

import org.json.JSONObject;

/**
 * 故障公告查询：POST 游戏信息到游戏服务器 /sdk/fault（地址见 HttpUtils）
 */
public class MessageRequest_GetFaultNotice {

    private final Context context;
    private final MiAppEntry entry;

    public MessageRequest_GetFaultNotice(Context context, MiAppEntry entry) {
        this.context = context;
        this.entry = entry;
    }

    public FaultInfo execute() throws Exception {
        JSONObject body = new JSONObject();
        body.put("appId", entry.getAppId());
        body.put("packageName", context.getPackageName());
        Object[] response = HttpUtils.postJson("/sdk/fault", body);
        // Non-200 gives null rather than an exception; a 200 body that is not a JSON object throws
        // JSONException to the caller.
        if ((Integer) response[0] != 200) {
            return null;
        }
        return new FaultInfo(new JSONObject((String) response[1]));
    }
}
