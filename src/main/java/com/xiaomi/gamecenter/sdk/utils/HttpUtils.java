/*
 * Sends one JSON POST and returns an Object array: element 0 is the Integer status and element 1
 * is the UTF-8 body. A status of 400 or more is read from the error stream, so the body comes back
 * instead of an exception.
 */
package com.xiaomi.gamecenter.sdk.utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 与游戏服务器通信：POST JSON 到 服务器地址+路径。
 * 服务器地址由系统属性 gamecenter.server 给出（默认 http://127.0.0.1:8080）。
 */
public class HttpUtils {

    public static final String PROP_SERVER = "gamecenter.server";

    /** 返回 HTTP 状态码与应答正文 */
    public static Object[] postJson(String path, JSONObject body) throws Exception {
        URL url = new URL(System.getProperty(PROP_SERVER, "http://127.0.0.1:8080") + path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Connect and read each time out after 5 seconds, and the exception reaches the
            // caller.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = conn.getResponseCode();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            // getInputStream throws for error codes, hence the error stream, which can be null and
            // then leaves the body empty.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    response.write(buf, 0, n);
                }
                in.close();
            }
            return new Object[]{code, new String(response.toByteArray(), StandardCharsets.UTF_8)};
        } finally {
            // Runs even when writing or reading throws.
            conn.disconnect();
        }
    }
}
