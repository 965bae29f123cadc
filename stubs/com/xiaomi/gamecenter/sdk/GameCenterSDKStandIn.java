// Stand-in for the Game Center app's sign-in and billing service (outside code: another app).
// Sign-in answers with the account the system properties give: gamecenter.account.uid (required),
// gamecenter.account.session and gamecenter.account.nickname; no uid: not signed in (-102).
// Billing answers unpaid (-18003) to every order. Connecting answers 0 (connected).
// Anti-addiction switches are recorded per package.
package com.xiaomi.gamecenter.sdk;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;
import java.util.Map;

public class GameCenterSDKStandIn extends IGameCenterSDK.Stub {

    public static final String PROP_UID = "gamecenter.account.uid";
    public static final String PROP_SESSION = "gamecenter.account.session";
    public static final String PROP_NICKNAME = "gamecenter.account.nickname";

    public final Map<String, Boolean> antiDisabled = new HashMap<String, Boolean>();
    public final Map<String, Boolean> heartBeatDisabled = new HashMap<String, Boolean>();
    public IBinder callback;

    @Override
    public int ConnServiceNew(MiAppInfo appInfo, Bundle sdkInfo) {
        return 0;
    }

    @Override
    public void registCallback(IBinder callback, Bundle sdkInfo) {
        this.callback = callback;
    }

    @Override
    public ErrorInfo getLastConnectError(String appId) {
        return null;
    }

    @Override
    public void disableAnti(String packageName, boolean disabled) {
        antiDisabled.put(packageName, disabled);
    }

    @Override
    public void disableHeartBeatReport(String packageName, boolean disabled) {
        heartBeatDisabled.put(packageName, disabled);
    }

    @Override
    public LoginResult miLogin(String version, String account, Bundle args) {
        String uid = System.getProperty(PROP_UID);
        if (TextUtils.isEmpty(uid)) {
            return new LoginResult(-102, null);
        }
        return new LoginResult(0, new MiAccountInfo(uid, System.getProperty(PROP_NICKNAME, ""),
                System.getProperty(PROP_SESSION, "")));
    }

    @Override
    public int miUniPay(MiBuyInfo buyInfo, String version, Bundle args) {
        return -18003;
    }
}
