/*
 * Sends one delivery report as a JSON body on the calling thread and turns the HTTP status into a
 * boolean. Any exception from building or sending the request reaches the caller.
 */
package com.xiaomi.gamecenter.sdk.milink;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.utils.HttpUtils;

import org.json.JSONObject;

/**
 * 订单发货上报：POST JSON 到游戏服务器 /order/report（地址见 HttpUtils）
 */
public class ReqReportOrder {

    /** 返回服务器是否答 200 */
    public static boolean report(Context context, MiReportOrder order, MiAppInfo appInfo) throws Exception {
        JSONObject body = new JSONObject();
        body.put("appId", appInfo.getAppId());
        MiAccountInfo account = appInfo.getAccount();
        // JSONObject.put with a null value removes the key, so without an account the body has no
        // uid at all; an unset errMsg is dropped the same way.
        body.put("uid", account == null ? null : account.getUid());
        body.put("cpOrderId", order.getCpOrderId());
        body.put("delivery", order.isDelivery());
        body.put("errMsg", order.getErrMsg());
        // Element 0 of the reply is read as the status code; e.g. 500 gives false.
        int code = (Integer) HttpUtils.postJson("/order/report", body)[0];
        Logger.d(Logger.DEF_TAG, "report order " + order.getCpOrderId() + " -> " + code);
        return code == 200;
    }
}
