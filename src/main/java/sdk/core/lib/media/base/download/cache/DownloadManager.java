/*
 * Keeps one process-wide DownloadManager, built on the first init(context) call. It pairs an
 * ActivityInitializer cache over a directory from StorageUtils with an SdkBridge downloader and
 * passes both to AdSlot. The same first init also trims the video_cache folder. getInstance()
 * returns null until init has run.
 */
package sdk.core.lib.media.base.download.cache;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import com.bykv.vk.openvk.component.video.cache.clean.FileCacheManager;

import sdk.core.lib.media.base.util.StorageUtils;
import NativeAd2.core.core.core.core.ad.download.AdSlot;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.network.download.SdkBridge;

public class DownloadManager extends AdSlot {
    /**
     * volatile lets threads that skip the lock see a fully built instance.
     */
    public static volatile DownloadManager instance;

    public DownloadManager(EventTracker cacheStrategy, Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.network.download.ActivityHolder downloader) {
        super(cacheStrategy, downloader);
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // The outer check avoids the lock once built; the inner check stops two racing threads
        // from both creating one.
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    // Disk cache limited to 200 MB
                    ActivityInitializer cacheStrategy = ActivityInitializer.create(StorageUtils.getCacheDir(context,
                            Base64DecryptUtils.decrypt(new byte[]{},
                            35)), 209715200L);
                    SdkBridge downloader = new SdkBridge(context);
                    instance = new DownloadManager(cacheStrategy,
                            downloader);
                    // the video cache folders, trimmed at start (the files of running loads and preloads kept)
                    FileCacheManager videoCache = new FileCacheManager();
                    videoCache.setBaseDir(StorageUtils.getCacheDir(context, "video_cache"));
                    // Runs only once per process, on the call that builds the instance, and inside
                    // the lock.
                    videoCache.cleanCache();
                }
            }
        }
    }
}
