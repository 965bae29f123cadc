package ads.core.base.common.shared.client;

import android.content.Context;

/** The client info's app context and app id (the app's package name), from the ad library's context. */
public class AppContextProvider {
    public static Context getContext() {
        return adsdk.core.impl.base.common.utils.AppContextProvider.getContext();
    }

    public static String getAppId() {
        return getContext().getPackageName();
    }
}
