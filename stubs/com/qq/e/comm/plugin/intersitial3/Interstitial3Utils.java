// Stand-in for the GDT ad plug-in host's interstitial-3 support probe (outside code): the setting
// "interstitial3" for the position (default on).
package com.qq.e.comm.plugin.intersitial3;

import com.qq.e.comm.plugin.core.SdkContext;

public class Interstitial3Utils {
    public static boolean isSupported(String posId) {
        return SdkContext.getInstance().getSettings().getInt("interstitial3", posId, 1) == 1;
    }
}
