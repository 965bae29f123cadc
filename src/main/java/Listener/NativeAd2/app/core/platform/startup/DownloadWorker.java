/*
 * Start-up module that initialises the library's media DownloadManager with the application.
 * Unlike the context module, its isAsync returns false.
 */
package Listener.NativeAd2.app.core.platform.startup;

import android.app.Application;

import sdk.core.lib.media.base.download.cache.DownloadManager;

/** Start-up module: the ad library's media download cache. */
public class DownloadWorker implements NativeAd2 {
    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void init(Application application) {
        DownloadManager.init(application);
    }
}
