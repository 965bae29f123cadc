/*
 * Queries the reward service and passes the parsed answer to a RewardListener. run() makes the
 * request directly, with the app id from MiCommplatform.appInfo and the version code and name from
 * the supplied PackageInfo. It then reads a code, two strings and a flag from the JSON reply. Each
 * outcome records a tracking event: 2051 with the flag on success, 2052 with the code otherwise,
 * and 2053 with the exception message when parsing or the listener throws.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.pm.PackageInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.protocol.MessageFactory;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import org.json.JSONObject;

public class RewardQueryTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final String extraParam;
    public final RewardListener listener;
    public final PackageInfo packageInfo;

    public RewardQueryTask(MiCommplatform miCommplatform, String str, PackageInfo packageInfo, RewardListener rewardListener) {
        this.commplatform = miCommplatform;
        this.extraParam = str;
        this.packageInfo = packageInfo;
        this.listener = rewardListener;
    }

    @Override
    public void run() {
        // a loaded hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This call is outside the try, so an exception from the request itself, or a null
        // packageInfo, propagates out of run() with no tracking event and no listener call.
        String response = MessageFactory.queryReward(MiCommplatform.sApplication, MiCommplatform.appInfo.getAppId(), this.extraParam, this.packageInfo.versionCode, this.packageInfo.versionName);
        try {
            // A null or malformed response throws here and ends in the 2053 branch without any
            // listener callback.
            JSONObject json = new JSONObject(response);
            // optInt gives 0 when the key is absent or not convertible, so a reply missing its
            // code goes to onError(0).
            int optInt = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 131));
            String optString = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 4));
            String optString2 = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 198));
            // The flag defaults to false when absent; the same value is passed to onSuccess and
            // recorded as the step of the 2051 event.
            boolean optBoolean = json.optBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 176), false);
            if (200 == optInt) {
                OneTrackNumBean bean = new OneTrackNumBean.Builder().num(2051).step(String.valueOf(optBoolean)).build();
                DataCollectFactory.getInstance().trackNum(bean);
                // The return keeps the error path from also running; if onSuccess itself throws,
                // the catch still records a 2053 event.
                this.listener.onSuccess(optString, optString2, optBoolean);
                return;
            }
            OneTrackNumBean bean2 = new OneTrackNumBean.Builder().num(2052).step(String.valueOf(optInt)).build();
            DataCollectFactory.getInstance().trackNum(bean2);
            this.listener.onError(optInt);
        } catch (Exception e) {
            // For parse failures the listener receives neither onSuccess nor onError, so callers
            // waiting on it are not told.
            OneTrackNumBean bean3 = new OneTrackNumBean.Builder().num(2053).step(e.getMessage()).build();
            DataCollectFactory.getInstance().trackNum(bean3);
            e.printStackTrace();
        }
    }
}
