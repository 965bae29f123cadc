/*
 * NoticeManager passes the HTTP status or the exception text to onFailure.
 */
package com.xiaomi.gamecenter.sdk.notice;

/**
 * 公告请求结果
 */
public abstract class RequestListener {
    public abstract void onSuccess();

    public abstract void onFailure(String errorMessage);
}
