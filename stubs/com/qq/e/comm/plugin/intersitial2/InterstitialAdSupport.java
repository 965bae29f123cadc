// Stand-in for the GDT ad plug-in host's interstitial support probe (outside code): setting "interstitial2" (default on).
package com.qq.e.comm.plugin.intersitial2;

import com.qq.e.comm.plugin.core.SdkContext;

public class InterstitialAdSupport {
    public static boolean isSupported(String traceId) {
        return SdkContext.getInstance().getSettings().getInt("interstitial2", 1) == 1;
    }
}
