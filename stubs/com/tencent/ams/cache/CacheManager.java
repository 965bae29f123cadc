// Stand-in for Tencent's ad material cache (outside code): it caches nothing; the URL to pre-fetch is the
// URL itself.
package com.tencent.ams.cache;

import android.content.Context;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private Object config;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Object config) {
        this.config = config;
    }

    public String buildUrl(String url) {
        return url;
    }
}
