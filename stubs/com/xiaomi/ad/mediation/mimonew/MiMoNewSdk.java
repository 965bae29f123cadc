// Stand-in for the MiMo mediation SDK's entry (com.xiaomi.ad.mediation.mimonew.MiMoNewSdk): init starts the ad
// library it mediates (MimoSdk.init, debug switch from the config) and reports success; it reports a failure
// (code -1) when it has no application or app id to start with. It starts GDT, the network it mediates next
// (GDTAdSdk, which loads the GDT ad plug-in), with the same app id.
package com.xiaomi.ad.mediation.mimonew;

import android.app.Application;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static final int ERROR_INIT = -1;

    public static String appId;
    public static String appName;
    public static MIMOAdSdkConfig config;

    public static void init(Application application, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (application == null || TextUtils.isEmpty(appId)) {
            if (listener != null) listener.onFailed(ERROR_INIT);
            return;
        }
        MiMoNewSdk.appId = appId;
        MiMoNewSdk.appName = appName;
        MiMoNewSdk.config = config;
        MimoSdk.init(application);
        MimoSdk.setDebugOn(config != null && config.debug);
        GDTAdSdk.init(application, appId);
        if (listener != null) listener.onSuccess();
    }
}
