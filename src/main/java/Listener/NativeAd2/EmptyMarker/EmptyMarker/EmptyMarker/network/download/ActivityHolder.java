package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.network.download;

import sdk.core.lib.media.base.download.cache.DownloadWorker;

/**
 * Download worker base class
 */
public abstract class ActivityHolder {

    public DownloadWorker connectivity;

    public void setConnectivity(DownloadWorker connectivity) {
        this.connectivity = connectivity;
    }

    public abstract void download(String url, String file, boolean isIcon, boolean checkNet);

    public void onDownloadSuccess(String url, boolean isIcon) {
        if (connectivity != null) {
            connectivity.onDownloadComplete(url, isIcon);
        }
    }

    public void onDownloadFailed(String url, int errorCode) {
        if (connectivity != null) {
            connectivity.onDownloadFailed(url, errorCode);
        }
    }
}
