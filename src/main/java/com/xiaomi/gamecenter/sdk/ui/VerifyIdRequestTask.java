/*
 * Runnable that asks the server for the verification state of the MiVerifyActivity's user and
 * passes the answer to MiAntiSDK. It builds a MessageRequestNewVerifyId from the activity's verify
 * data, the app id, and the user's id, session and type. It then runs request() inside run() and
 * parses the reply into a MessageVerifyId. A verified user, or an unverified one whose reply code
 * is 407, is stored in MiAntiSDK, and the SDK is started for the activity's package. Every other
 * outcome returns quietly.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyIdRequestTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiVerifyActivity activity;

    public VerifyIdRequestTask(MiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1046, new Class[0], Void.TYPE).a) {
            return;
        }

        MessageRequestNewVerifyId request = new MessageRequestNewVerifyId(this.activity, MiVerifyActivity.getVerifyData(this.activity), MiCommplatform.getInstance().getMiAppInfo().getAppId(), MiVerifyActivity.getUserId(this.activity), MiVerifyActivity.getUserSession(this.activity), MiVerifyActivity.getUserType(this.activity));
        MessageVerifyId messageVerifyId = null;
        // An empty or null body skips parsing and leaves messageVerifyId null, so the check below
        // replaces -1 with -3 before code is read.
        String response = request.request();
        int code = -1;
        String message = "";
        boolean verified = false;
        // Step 1: parse response JSON into a MessageVerifyId; -1=empty, -2=exception, -3=no result.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                messageVerifyId = new MessageVerifyId(jsonObject);
                code = messageVerifyId.getCode();
                verified = messageVerifyId.isVerified();
                message = messageVerifyId.getMessage();
                String logTag = HexDecryptUtils.decrypt(new byte[]{}, 25);
                Logger.e(logTag, String.valueOf(code));
            } catch (JSONException e) {
                e.printStackTrace();
                // If either constructor threw, messageVerifyId is still null, so the check below
                // turns -2 into -3. verified stays false and message stays empty.
                code = -2;
            }
        }
        // From here code is one of: the server's value, or -3 when no MessageVerifyId was built.
        if (messageVerifyId == null) {
            code = -3;
        }

        // Step 2: build UserInfo and report based on verification state.
        UserInfo userInfo = new UserInfo(String.valueOf(MiVerifyActivity.getUserId(this.activity)), String.valueOf(MiVerifyActivity.getUserType(this.activity)), MiVerifyActivity.getUserSession(this.activity));
        // message is the server's message, or empty when nothing was parsed.
        userInfo.setMessage(message);
        // verified wins over code: a verified reply is reported as 2027 and stored whatever its
        // code.
        if (verified) {
            ReporterUtils.getInstance().report(2027);
            userInfo.setVerified(true);
        } else {
            // Any unverified reply other than 407 returns without calling MiAntiSDK, including the
            // local -3 for an empty or unparsable body.
            if (code != 407) {
                return;
            }
            userInfo.setVerified(false);
        }
        // Step 3: hand off to the anti-addiction SDK.
        MiAntiSDK.setUserInfo(userInfo);
        // start runs after setUserInfo, with the activity's package name, in both the verified
        // case and the 407 case.
        MiAntiSDK.start(this.activity.getPackageName());
    }
}
