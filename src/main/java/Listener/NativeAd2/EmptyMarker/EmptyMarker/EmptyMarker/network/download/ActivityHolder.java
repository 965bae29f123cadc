/*
 * Base for downloaders: a subclass implements download and reports each outcome through
 * onDownloadSuccess or onDownloadFailed, which forward to the DownloadWorker given to
 * setConnectivity, or do nothing if none was set.
 */
package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.network.download;

import sdk.core.lib.media.base.download.cache.DownloadWorker;

/**
 * Download worker base class
 */
public abstract class ActivityHolder {

    public DownloadWorker downloadListener;

    public void setConnectivity(DownloadWorker connectivity) {
        this.downloadListener = connectivity;
    }

    public abstract void download(String url, String file, boolean isIcon, boolean checkNet);

    public void onDownloadSuccess(String url, boolean isIcon) {
        if (downloadListener != null) {
            downloadListener.onDownloadComplete(url, isIcon);
        }
    }

    /**
     * errorCode is passed through unchanged; SdkBridge always sends -1.
     */
    public void onDownloadFailed(String url, int errorCode) {
        if (downloadListener != null) {
            downloadListener.onDownloadFailed(url, errorCode);
        }
    }
}
