/*
 * Static pass-throughs to AppContextProvider, so code here gets its context and main-thread
 * handler from the same source as the ad library.
 */
package renbezo.core.core.core.core.utils;

import android.content.Context;
import android.os.Handler;

import adsdk.core.impl.base.common.utils.AppContextProvider;

/**
 * The ad library's application context and main-thread handler.
 */
public class AppEnvironment {
    public static Context getContext() {
        return AppContextProvider.getContext();
    }

    public static Handler getMainHandler() {
        return AppContextProvider.getMainHandler();
    }
}
