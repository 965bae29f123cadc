/*
 * Holds the login, VIP, account and data values for the floating menu in one process-wide
 * instance. Each field is volatile, so a value set on one thread is seen by readers on another.
 * Each setter replaces its own value only.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

/**
 * 悬浮窗菜单显示的账号、VIP 信息
 */
public class FloatVipManager {

    /**
     * Created when the class loads, so getInstance needs no locking and never returns null.
     */
    private static final FloatVipManager instance = new FloatVipManager();

    private volatile LoginResult loginResult;
    private volatile UserLevelAndVipInfo vipInfo;
    private volatile MilinkAccountProps accountProps;
    private volatile String data;

    public static FloatVipManager getInstance() {
        return instance;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public void setVipInfo(UserLevelAndVipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void setAccountProps(MilinkAccountProps accountProps) {
        this.accountProps = accountProps;
    }

    public void setData(String data) {
        this.data = data;
    }
}
