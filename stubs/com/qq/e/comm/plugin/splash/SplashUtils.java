// Stand-in for the GDT ad plug-in host's splash helpers (outside code).
package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.base.PluginAdConfig;

public class SplashUtils {
    public static boolean isSplash(PluginAdConfig config) {
        return config != null && config.getAdType() == AdType.SPLASH.getValue();
    }
}
