/*
 * Callbacks for a download-and-install flow: overall download and install milestones, plus
 * per-worker start, progress, status, success and failure events carrying the reporting
 * DownloadWorker.
 */
package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.download;

public interface ALiYunUploader {

    void onDownloadStart();

    void onDownloadProgress(int progress);

    void onInstallStart();

    void onInstallSuccess();

    void onWorkerProgress(DownloadWorker worker, int progress);

    void onWorkerStart(DownloadWorker worker);

    void onWorkerFailed(DownloadWorker worker, String path);

    void onWorkerSuccess(DownloadWorker worker);

    void onWorkerStatus(DownloadWorker worker, int status);
}
