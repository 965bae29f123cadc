/*
 * Runnable that, when run, copies the logged-in account's uid into SDKAccountUtil.loginAccount. It
 * needs a non-null account.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * 登录成功后记下账号
 */
public class LoginAccountTask implements Runnable {

    public final LoginRunnable owner;
    public final MiAccountInfo account;

    public LoginAccountTask(LoginRunnable owner, MiAccountInfo account) {
        this.owner = owner;
        this.account = account;
    }

    @Override
    public void run() {
        SDKAccountUtil.loginAccount = account.getUid();
    }
}
