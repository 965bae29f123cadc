/*
 * Immutable pair of an error code and an account. toString includes the account's own text, which
 * leaves out the session.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * 服务登录结果：错误码与账号（错误时账号为空）
 */
public class LoginResult {

    private final int errcode;
    private final MiAccountInfo account;

    public LoginResult(int errcode, MiAccountInfo account) {
        this.errcode = errcode;
        this.account = account;
    }

    public int getErrcode() {
        return errcode;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    @Override
    public String toString() {
        return "LoginResult{errcode=" + errcode + ", account=" + account + "}";
    }
}
