package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.internal;

import NativeAd2.core.core.core.core.ad.download.AdSlot;
import sdk.core.lib.media.base.download.cache.DownloadManager;

/**
 * The ad library's asset download cache (started by MimoSdk.init).
 */
public class ImageLoaderProvider {
    public static AdSlot get() {
        return DownloadManager.getInstance();
    }
}
