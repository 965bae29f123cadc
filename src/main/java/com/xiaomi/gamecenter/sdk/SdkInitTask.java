/*
 * Performs SDK initialization against the server: it builds a MiAppEntry from the app info, sends
 * ReqSdkInit and wraps the JSON reply in SdkInitResult. On code 200 it applies the reply to shared
 * state, passes one field to FloatVipManager, enables HyLink when HyUtils reports it enabled, and
 * stores and possibly shows a crash notice. Code 1549 posts InitFailToastTask to the main handler.
 * Other codes are only visible in the debug log of the raw reply. Any exception is logged and not
 * rethrown.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.ReqSdkInit;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatVipManager;
import com.xiaomi.gamecenter.sdk.utils.AsyncInitUtils;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import org.json.JSONObject;

public class SdkInitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;
    public final Context context;
    public final MiAppInfo appInfo;

    public SdkInitTask(MiCommplatform miCommplatform, MiAppInfo miAppInfo, Context context) {
        this.commplatform = miCommplatform;
        this.appInfo = miAppInfo;
        this.context = context;
    }

    @Override
    public void run() {
        JSONObject response;
        // a loaded hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            MiAppEntry miAppEntry = new MiAppEntry(this.appInfo);
            // request() returns the JSONObject directly, and run() uses it both through
            // SdkInitResult and by reading it directly below.
            response = new ReqSdkInit(this.context, miAppEntry).request();
            SdkInitResult sdkInitResult = new SdkInitResult(response);
            // If the response is null, this toString call throws at the latest, so none of the
            // result handling below runs.
            Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 127) + response.toString());
            if (sdkInitResult.getCode() == 200) {
                // The success steps run in order, so an exception in any of them skips the rest,
                // including the crash-notice handling.
                AsyncInitUtils.applyInitResult(response, this.appInfo);
                FloatVipManager.getInstance().setData(response.optString(Base64DecryptUtils.decrypt(new byte[]{}, 174)));
                if (HyUtils.isEnabled(MiCommplatform.sApplication)) {
                    MiCommplatform.enableHyLink(this.commplatform);
                }
                SdkInitResult.CrashNotice crashNotice = sdkInitResult.getCrashNotice();
                // Status 1 is the only value that stores and shows the notice; a null notice or
                // any other status leaves MiCommplatform.crashNotice as it was.
                if (crashNotice != null && crashNotice.getStatus() == 1) {
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 125));
                    // The notice is stored even when no activity can show it right now.
                    MiCommplatform.crashNotice = crashNotice;
                    OneTrackNumBean bean = new OneTrackNumBean.Builder().num(4160).build();
                    DataCollectFactory.getInstance().trackNum(bean);
                    Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 34) + MiCommplatform.foregroundActivity);
                    // Both the reference and its referent are checked, so a missing or cleared
                    // activity skips display without throwing.
                    if (MiCommplatform.foregroundActivity != null && MiCommplatform.foregroundActivity.get() != null) {
                        MiCommplatform.showCrashNotice(MiCommplatform.foregroundActivity.get(), crashNotice);
                    }
                }
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 171));
            } else if (sdkInitResult.getCode() == 1549 && MiCommplatform.MainHandler != null) {
                // The toast is posted rather than shown here, so it runs on the handler's thread;
                // the MainHandler null check above skips it when no handler exists.
                MiCommplatform.MainHandler.post(new InitFailToastTask(this));
            }
        } catch (Exception e) {
            // Exceptions from the request, from parsing or from any success step end here and are
            // only logged; the caller of run() sees no failure.
            Logger.e(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 204) + Logger.getStackTraceString(e));
        }
    }
}
