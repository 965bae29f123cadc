/*
 * Builds the (network type, network operator) pair once from the SDK context. It keeps the pair in
 * a public static field, so later calls return the same instance.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.qq.e.comm.plugin.core.SdkContext;

/**
 * 缓存的网络信息：(网络类型, 运营商)
 */
public class CachedInfoUtil {
    public static Pair<String, String> cached;

    public static Pair<String, String> getPair() {
        if (cached == null) {
            Context context = SdkContext.getInstance().getContext();
            // With no context yet, nothing is cached and null is returned, so a later call tries
            // again. Once built, the pair is never refreshed.
            if (context == null) {
                return null;
            }
            cached = new Pair<>(SdkContext.getInstance().getDeviceInfo().getNetworkType(),
                    DeviceUtil2.getNetworkOperator(context));
        }
        return cached;
    }
}
