package com.xiaomi.gamecenter.sdk.anti;

import com.xiaomi.gamecenter.sdk.log.Logger;

/**
 * 防沉迷：登录后（防沉迷开启时）检查实名
 */
public class AntiManager {

    private static final AntiManager instance = new AntiManager();

    private AppAntiStateChangeListener.IdVerifier idVerifier;
    private volatile boolean idVerified;

    public static AntiManager getInstance() {
        return instance;
    }

    public void setIdVerifier(AppAntiStateChangeListener.IdVerifier verifier) {
        this.idVerifier = verifier;
    }

    public void checkAfterLogin() {
        if (!MiAntiConstants.antiEnabled || idVerifier == null) {
            return;
        }
        idVerified = idVerifier.verify();
        Logger.i(Logger.DEF_TAG, "anti id verified " + idVerified);
    }

    public boolean isIdVerified() {
        return idVerified;
    }
}
