/*
 * Process-wide singleton that fetches notices for this package and caches the last 200 reply.
 * requestNotice runs on the calling thread and reports through the listener; getNotices then
 * returns the cached text.
 */
package com.xiaomi.gamecenter.sdk.notice;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.utils.HttpUtils;

import org.json.JSONObject;

/**
 * 游戏公告：向游戏服务器 /sdk/notice 请求（地址见 HttpUtils），结果交给 RequestListener
 */
public class NoticeManager {

    private static final NoticeManager instance = new NoticeManager();

    /**
     * volatile, so text stored on a worker thread is seen by readers on other threads; null until
     * the first 200 reply.
     */
    private volatile String notices;

    public static NoticeManager getInstance() {
        return instance;
    }

    public void requestNotice(Context context, RequestListener listener) {
        try {
            JSONObject body = new JSONObject();
            body.put("packageName", context.getPackageName());
            Object[] response = HttpUtils.postJson("/sdk/notice", body);
            if ((Integer) response[0] == 200) {
                // Stored before onSuccess so the listener can already read it through getNotices.
                notices = (String) response[1];
                listener.onSuccess();
            } else {
                listener.onFailure("http " + response[0]);
            }
        } catch (Exception e) {
            // Any exception, including a failed cast of the reply, ends here with its text.
            listener.onFailure(String.valueOf(e));
        }
    }

    /** 最近一次取到的公告（JSON 文本） */
    public String getNotices() {
        return notices;
    }
}
