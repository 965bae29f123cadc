// Stand-in for the MiMo ad SDK's bridge to the MSA system disk cache service of Xiaomi phones
// (com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService). That service is not on this device:
// each call answers -1 (not done), so the ad library keeps to its own disk cache.
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

public class MsaDiskLruCacheProxyService {
    public static final int NOT_AVAILABLE = -1;

    public MsaDiskLruCacheProxyService(Context context) {
    }

    /** Hands a cached file (by key) to the system cache; 0 when done. */
    public int a(String key) {
        return NOT_AVAILABLE;
    }

    /** Restores a file (by key) from the system cache; 0 when done. */
    public int b(String key) {
        return NOT_AVAILABLE;
    }
}
