package com.xiaomi.gamecenter.sdk.milink;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.log.Logger;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 订单发货上报：POST JSON 到游戏服务器 /order/report。
 * 服务器地址由系统属性 gamecenter.server 给出（默认 http://127.0.0.1:8080）。
 */
public class ReqReportOrder {

    public static final String PROP_SERVER = "gamecenter.server";

    /** 返回服务器是否答 200 */
    public static boolean report(Context context, MiReportOrder order, MiAppInfo appInfo) throws Exception {
        JSONObject body = new JSONObject();
        body.put("appId", appInfo.getAppId());
        MiAccountInfo account = appInfo.getAccount();
        body.put("uid", account == null ? null : account.getUid());
        body.put("cpOrderId", order.getCpOrderId());
        body.put("delivery", order.isDelivery());
        body.put("errMsg", order.getErrMsg());
        URL url = new URL(System.getProperty(PROP_SERVER, "http://127.0.0.1:8080") + "/order/report");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = conn.getResponseCode();
            Logger.d(Logger.DEF_TAG, "report order " + order.getCpOrderId() + " -> " + code);
            return code == 200;
        } finally {
            conn.disconnect();
        }
    }
}
