// Stand-in for the Xiaomi MiMo landing-page SDK's download listener (outside code, not served):
// the callbacks app.download.receiver.DownloadReceiver hands each download status on to.
package com.miui.zeus.landingpage.sdk;

public interface DownloadListener {
    void onCancelDownload(String id);

    void onDownloadFailed(String id, int errorCode);

    void onDownloadStarted(String id);

    void onDownloadPaused(String id);

    void onDownloadFinished(String id);

    void onInstallStart(String id);

    void onDownloadProgressUpdated(String id, int progress);

    void onInstallSuccess(String id);

    void onInstallFailed(String id, int errorCode);
}
