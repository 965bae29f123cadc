/*
 * Signs in synchronously in onCreate and closes at once through ActionTransferUtils.finish, so it
 * shows no content of its own.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.passport.MiAccountSignIn;

/**
 * SDK 内登录页（游戏中心未安装时）：用小米账号登录，结果交回 ActionTransferUtils。
 * 已登录答 0 与账号，未登录答 -102。
 */
public class MiLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MiAccountInfo account = MiAccountSignIn.signIn();
        // Example: a null account gives -102 with a null result.
        ActionTransferUtils.finish(this, account != null ? 0 : -102, account);
    }
}
