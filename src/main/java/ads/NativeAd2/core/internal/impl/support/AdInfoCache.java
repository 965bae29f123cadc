package ads.NativeAd2.core.internal.impl.support;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * The ads shown, by id, for the screens they open (landing page).
 */
public class AdInfoCache {
    public static void put(long id, BaseAdInfo info) {
        adsdk.internal.core.common.base.store.DownloadWorker.register(id, info);
    }
}
