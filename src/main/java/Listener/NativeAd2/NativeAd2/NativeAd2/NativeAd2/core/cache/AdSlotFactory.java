package Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.core.cache;

import sdk.core.lib.media.base.download.cache.DownloadManager;

/**
 * The ad library's asset download cache (started by MimoSdk.init).
 */
public class AdSlotFactory {
    public static NativeAd2.core.core.core.core.ad.download.AdSlot create() {
        return DownloadManager.getInstance();
    }
}
