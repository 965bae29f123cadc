/*
 * Singleton that runs the real-name check after login. When the global anti switch is on and a
 * verifier is set, it asks the verifier, caches the answer and opens the verification page if the
 * user is not verified. Later results arrive through onIdVerified, which MiAntiSDK.start calls.
 */
package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;

import com.xiaomi.gamecenter.sdk.log.Logger;

/**
 * 防沉迷：登录后（防沉迷开启时）检查实名
 */
public class AntiManager {

    private static final AntiManager instance = new AntiManager();

    /**
     * Set by MiCommplatform.onUserAgreed; while it is null, checkAfterLogin does nothing.
     */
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
        // The verifier runs on the calling thread, and its answer replaces the cached flag.
        idVerified = idVerifier.verify();
        Logger.i(Logger.DEF_TAG, "anti id verified " + idVerified);
        if (!idVerified) {
            startVerify();
        }
    }

    /** 未实名：打开实名认证页 */
    private void startVerify() {
        MiAccountInfo account = MiCommplatform.getInstance().getMiAccountInfo();
        Activity activity = MiAntiSDK.getCurrentActivity();
        // Prefers the current activity and falls back to the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        Context context = activity != null ? activity : MiCommplatform.getApplicationContext();
        // With no account or no context, the page is skipped without notice.
        if (account == null || context == null) {
            return;
        }
        Intent intent = new Intent(context, MiVerifyActivity.class);
        intent.putExtra(MiVerifyActivity.EXTRA_USER_ID, account.getUid());
        intent.putExtra(MiVerifyActivity.EXTRA_USER_SESSION, account.getSessionId());
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void onIdVerified(boolean verified) {
        idVerified = verified;
    }

    public boolean isIdVerified() {
        return idVerified;
    }
}
