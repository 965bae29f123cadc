package adsdk.internal.core.common.base.store;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The loaded ads by id, for the screens that show them.
 */
public class DownloadWorker {
    public static final ConcurrentHashMap<Long, BaseAdInfo> ads = new ConcurrentHashMap<>();

    public static void register(long id, BaseAdInfo info) {
        if (info != null) ads.put(id, info);
    }

    public static BaseAdInfo get(long id) {
        return ads.get(id);
    }
}
