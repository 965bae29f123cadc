/*
 * Holds the real-name form text and the account fields, then request() posts them with the package
 * name as one JSON body on the calling thread. A non-200 status or any exception gives null, and
 * an exception's stack trace is logged first.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.utils.HttpUtils;

import org.json.JSONObject;

/**
 * 实名认证请求：POST 实名信息与账号到游戏服务器 /verify/id（地址见 HttpUtils），返回应答正文；失败返回 null
 */
public class MessageRequestNewVerifyId {

    private final Context context;
    /**
     * Form JSON text such as MiVerifyActivity.getVerifyData builds; it is sent as a string field,
     * not as a nested object.
     */
    private final String data;
    private final String appId;
    private final long uid;
    private final String session;
    private final int type;

    public MessageRequestNewVerifyId(Context context, String data, String appId, long uid, String session, int type) {
        this.context = context;
        this.data = data;
        this.appId = appId;
        this.uid = uid;
        this.session = session;
        this.type = type;
    }

    public String request() {
        try {
            JSONObject body = new JSONObject();
            body.put("data", data);
            body.put("appId", appId);
            body.put("uid", uid);
            body.put("session", session);
            body.put("type", type);
            body.put("packageName", context.getPackageName());
            Object[] res = HttpUtils.postJson("/verify/id", body);
            // e.g. 403 returns null just as an exception does, so callers cannot tell the two
            // apart.
            if ((Integer) res[0] != 200) {
                return null;
            }
            return (String) res[1];
        } catch (Exception e) {
            Logger.e(Logger.DEF_TAG, Logger.getStackTraceString(e));
            return null;
        }
    }
}
