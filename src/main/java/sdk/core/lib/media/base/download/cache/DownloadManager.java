package sdk.core.lib.media.base.download.cache;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import sdk.core.lib.media.base.util.StorageUtils;

public class DownloadManager extends BaseDownloadManager {
    public static volatile DownloadManager instance;

    public DownloadManager(EventTracker cacheStrategy, Downloader downloader) {
        super(cacheStrategy, downloader);
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    // Disk cache limited to 200 MB
                    ActivityInitializer cacheStrategy = ActivityInitializer.create(StorageUtils.getCacheDir(context,
                            Base64DecryptUtils.decrypt(new byte[]{},
                            35)), 209715200L);
                    DefaultDownloader downloader = new DefaultDownloader(context);
                    instance = new DownloadManager(cacheStrategy,
                            downloader);
                }
            }
        }
    }
}
