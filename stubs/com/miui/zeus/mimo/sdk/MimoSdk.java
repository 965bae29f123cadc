// Stand-in for the MiMo ad SDK's entry class (com.miui.zeus.mimo.sdk.MimoSdk): the tree holds the library's
// implementation, so init hands on to its context provider (which registers the current-activity tracker) and
// starts its asset download cache; the debug switch hands on to the context provider.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import adsdk.core.impl.base.common.utils.AppContextProvider;
import sdk.core.lib.media.base.download.cache.DownloadManager;

public final class MimoSdk {
    public static final String SDK_VERSION = "stand-in";

    public static void init(Context context) {
        AppContextProvider.init(context);
        DownloadManager.init(context);
    }

    public static void setDebugOn(boolean debug) {
        AppContextProvider.setDebug(debug);
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
