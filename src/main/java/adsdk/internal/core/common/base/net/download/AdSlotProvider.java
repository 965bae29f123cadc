package adsdk.internal.core.common.base.net.download;

import NativeAd2.core.core.core.core.ad.download.AdSlot;
import sdk.core.lib.media.base.download.cache.DownloadManager;

/**
 * The ad library's asset download cache (started by MimoSdk.init).
 */
public class AdSlotProvider {
    public static AdSlot getDefault() {
        return DownloadManager.getInstance();
    }

    public static AdSlot getInstance() {
        return getDefault();
    }
}
