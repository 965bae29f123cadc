/*
 * Receives a download worker's state changes, its progress, and its end: a local file path or an
 * error code.
 */
package app.core.core.core.core.download;

/** 下载进度回调 */
public interface ALiYunUploader {
    void onStarted(DownloadWorker worker);

    void onPaused(DownloadWorker worker);

    void onProgress(DownloadWorker worker, int progress);

    void onCompleted(DownloadWorker worker, String localPath);

    void onFailed(DownloadWorker worker, int code);
}
