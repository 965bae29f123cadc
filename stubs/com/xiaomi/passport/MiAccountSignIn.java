// Stand-in for the Xiaomi account sign-in that the SDK's own login page uses when the Game Center
// app is absent (outside code: the account service). It answers with the account the system
// properties give (gamecenter.account.uid, .session, .nickname, as GameCenterSDKStandIn reads);
// no uid: not signed in (null).
package com.xiaomi.passport;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.GameCenterSDKStandIn;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiAccountSignIn {

    public static MiAccountInfo signIn() {
        String uid = System.getProperty(GameCenterSDKStandIn.PROP_UID);
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return new MiAccountInfo(uid, System.getProperty(GameCenterSDKStandIn.PROP_NICKNAME, ""),
                System.getProperty(GameCenterSDKStandIn.PROP_SESSION, ""));
    }
}
