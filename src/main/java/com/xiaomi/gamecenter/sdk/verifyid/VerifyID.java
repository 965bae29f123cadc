/*
 * Answers on an AppExecutors thread by reading the gamecenter.account.verified system property.
 * The callback also runs on that thread, so any UI work in it must be posted to the main thread.
 */
package com.xiaomi.gamecenter.sdk.verifyid;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

/**
 * 实名认证查询：在后台线程回答账号是否已实名。
 * 实名状态随账号由登录服务给出：系统属性 gamecenter.account.verified（true 为已实名）。
 */
public class VerifyID {

    public static final String PROP_VERIFIED = "gamecenter.account.verified";

    public interface Callback {
        void onResult(boolean verified);
    }

    public static void verify(Context context, String key, int code, final Callback callback) {
        AppExecutors.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A missing property parses as false; only "true", ignoring case, gives true.
                callback.onResult(Boolean.parseBoolean(System.getProperty(PROP_VERIFIED)));
            }
        });
    }
}
