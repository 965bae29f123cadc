/*
 * Static switches and values that the tracking code reads: whether the server-supplied ids are
 * present and the platform is supported, a synchronized enabled flag, whether sending is allowed,
 * and a timeout for each numbered slot.
 */
package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.ServerConfigManager;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.AndroidVersionUtils;
import com.xiaomi.onetrack.util.Logger2;

/**
 * 与埋点逻辑有关的配置
 */
public class TrackSettings {
    private static String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 229);
    /**
     * Tracking starts off and stays off until setEnabled(true) is called.
     */
    private static volatile boolean enabled = false;
    private static volatile boolean sdkReady = true;

    /**
     * The config is valid only when the first two ids are both non-empty and the version check
     * passes. A null or too-short id array throws, is logged and gives false.
     */
    public static boolean isConfigValid() {
        try {
            String[] config = ServerConfigManager.getInstance().getIds();
            boolean isConfigLegal = !TextUtils.isEmpty(config[0]) && !TextUtils.isEmpty(config[1]);
            boolean unsupported = AndroidVersionUtils.isUnsupported(logTag);
            return isConfigLegal && !unsupported;
        } catch (Exception e) {
            Logger2.logException(logTag, HexDecryptUtils.decrypt(new byte[]{}, 117), e);
        }
        return false;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * Allowed means only that the network is connected right now.
     */
    public static boolean isAllowed() {
        return NetworkUtils.isConnected();
    }

    /**
     * In debug mode the result is 0. Otherwise it is entry which + 1 of ConfigManager's intervals
     * (which 0 reads entry 1), or 60000 when that lookup throws.
     */
    public static int getTimeout(int which) {
        if (Logger2.debugMode) {
            Logger2.log(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 194));
            return 0;
        }
        int timeout = 60 * 1000;
        try {
            timeout = ConfigManager.getIntervals().get(which + 1);
        } catch (Exception e) {
            // keep the default timeout
        }
        Logger2.log(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 2) + timeout);
        return timeout;
    }

    public static synchronized void setEnabled(boolean tracking) {
        enabled = tracking;
    }
}
