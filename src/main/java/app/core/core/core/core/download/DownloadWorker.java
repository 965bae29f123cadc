/*
 * Wraps the platform DownloadManager so that one listener hears how a download goes. download()
 * checks the download directory and any local copy first. It then enqueues a request and registers
 * a NativeAd2 content observer for it. Each content change makes the observer query that
 * download's row and turn its state into listener calls (started, progress, paused, completed,
 * failed), delivered on the main thread through the shared handler. The observer unregisters
 * itself once the download succeeds or fails. Every report is skipped while listener is null, so
 * setListener must come before download.
 */
package app.core.core.core.core.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.core.core.core.util.Call;
import app.core.core.core.core.util.ActionRecorder;
import app.core.core.core.core.util.AdLogger;

/**
 * Holds per-download state shared with its observers; a second download() call overwrites
 * enqueuedDownloadId while earlier observers keep their own ids.
 */
public class DownloadWorker implements EmptyMarker {

    public Context appContext;
    public DownloadManager downloadManager;
    /**
     * Set on the first running state and cleared on success or failure, so the next download
     * reports its start again.
     */
    public boolean startReported;
    /**
     * Bound to the main looper, so observer callbacks and every listener call they make run on the
     * main thread.
     */
    public Handler handler;

    /**
     * Passed to onFailed both for a rejected request and for a download the manager marks failed.
     */
    private static final int STATUS_DOWNLOAD_FAILED = -100;
    public long enqueuedDownloadId;
    public String localPath;
    public ALiYunUploader listener;
    /**
     * Starts at 1, the value of DownloadManager.STATUS_PENDING, and afterwards holds the last
     * status read by any observer.
     */
    public int status = 1;


    public DownloadWorker(Context context) {
        appContext = context.getApplicationContext();
        // The service looked up here is cast to DownloadManager.
        downloadManager = (DownloadManager) appContext.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 62));
        startReported = false;
        handler = new Handler(Looper.getMainLooper());
    }


    /**
     * Enqueues the download unless the file is already present locally.
     *
     * @param url   download url
     * @param title notification title, the current time when empty
     */
    public void download(String url, String title) {
        String dir = ActionRecorder.getDownloadDir(appContext);
        // With no download directory or an empty url nothing is enqueued and the listener only
        // gets the failure code.
        if (dir == null || TextUtils.isEmpty(url)) {
            if (null != listener) {
                listener.onFailed(this, STATUS_DOWNLOAD_FAILED);
            }
            return;
        }

        // An existing file has already been reported through onCompleted, so no request or
        // observer is created.
        if (isAlreadyDownloaded(url)) {
            return;
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // An empty or null title falls back to the current time in milliseconds, for example
        // "1700000000000".
        request.setTitle(TextUtils.isEmpty(title) ? String.valueOf(System.currentTimeMillis()) : title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        String name = Call.toFileName(url) + HexDecryptUtils.decrypt(new byte[]{}, 54);
        request.setDestinationInExternalFilesDir(appContext, Base64DecryptUtils.decrypt(new byte[]{}, 242), name);
        // The returned id goes to the observer so its queries filter to this one download.
        enqueuedDownloadId = downloadManager.enqueue(request);
        NativeAd2 observer = new NativeAd2(enqueuedDownloadId,
                Call.toFileName(url) + HexDecryptUtils.decrypt(new byte[]{}, 60));
        // Follow the download's progress through content changes
        appContext.getContentResolver().registerContentObserver(Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 144)), true,
                observer);
    }

    /**
     * Queries the download's state on every change and reports it to the listener.
     */
    public class NativeAd2 extends ContentObserver {
        public long downloadId;
        public String fileName;

        public NativeAd2(long downloadId, String fileName) {
            // Registering with the main-thread handler makes onChange arrive on the main thread.
            super(handler);
            this.downloadId = downloadId;
            this.fileName = fileName;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Every change notification triggers a fresh query, so one change can produce several
            // identical progress reports.
            queryStatus();
        }

        public final void queryStatus() {
            Cursor cursor = null;
            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                cursor = downloadManager.query(query);
                // When no row matches the id, nothing is reported and the status field keeps its
                // previous value.
                if (null != cursor && cursor.moveToFirst()) {
                    long downloaded = cursor.getLong(cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 93)));
                    long filesize = cursor.getLong(cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 229)));
                    int status = cursor.getInt(cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 108)));
                    AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 32),
                            HexDecryptUtils.decrypt(new byte[]{}, 56), status);
                    switch (status) {
                        case DownloadManager.STATUS_RUNNING:
                            AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 12),
                                    HexDecryptUtils.decrypt(new byte[]{}, 158));
                            // The first running state reports the start, later ones the progress
                            if (!startReported) {
                                startReported = true;
                                complete();
                            } else {
                                AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 233),
                                        HexDecryptUtils.decrypt(new byte[]{}, 108), downloaded,
                                        HexDecryptUtils.decrypt(new byte[]{}, 36), filesize);
                                // A size of zero or less means the total is not known yet, which
                                // also avoids dividing by zero.
                                if (filesize > 0L) {
                                    // Multiplying before dividing keeps whole percents: 512 of
                                    // 2048 bytes gives 51200 / 2048 = 25.
                                    setProgress((int) (downloaded * 100L / filesize));
                                }
                            }
                            break;
                        case DownloadManager.STATUS_PAUSED:
                            // A paused download keeps its observer registered, so a later resume
                            // reports running again.
                            start();
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // Clearing the id means any later query of this observer matches no
                            // row.
                            startReported = false;
                            downloadId = 0L;
                            AdLogger.verbose(Base64DecryptUtils.decrypt(new byte[]{}, 169),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 25));
                            String dir = ActionRecorder.getDownloadDir(appContext);
                            if (null != dir) {
                                // The path is built from the directory and the name the observer
                                // was given, and it is kept in the field used by checkLocalFile.
                                localPath = dir + HexDecryptUtils.decrypt(new byte[]{}, 131) + fileName;
                                reportError(localPath);
                            }
                            // Unregistering stops further callbacks; only success and failure do
                            // this, so pending or paused downloads stay observed.
                            appContext.getContentResolver().unregisterContentObserver(NativeAd2.this);
                            break;
                        case DownloadManager.STATUS_FAILED:
                            startReported = false;
                            downloadId = 0L;
                            fail();
                            appContext.getContentResolver().unregisterContentObserver(NativeAd2.this);
                            break;
                        default:
                            break;
                    }

                    // Set after the switch, so listener calls made above still see the previous
                    // status.
                    DownloadWorker.this.status = status;
                }
            } catch (Exception e) {
                // Any query or column lookup error is logged and swallowed, so that change
                // produces no listener call.
                AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 220),
                        Base64DecryptUtils.decrypt(new byte[]{}, 50), e);
            } finally {
                // Closing in finally releases the cursor even after an exception or an empty
                // result.
                if (null != cursor) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 225),
                                Base64DecryptUtils.decrypt(new byte[]{}, 130), e);
                    }
                }
            }
        }
    }



    /**
     * Logs a warning, then passes the shared failure code to the listener.
     */
    public final void fail() {
        AdLogger.warn(HexDecryptUtils.decrypt(new byte[]{}, 227),
                HexDecryptUtils.decrypt(new byte[]{}, 176));
        if (null != listener) {
            listener.onFailed(this, STATUS_DOWNLOAD_FAILED);
        }
    }

    /**
     * Called on the first running state and forwards it to the listener's onStarted.
     */
    public final void complete() {
        if (null != listener) {
            listener.onStarted(this);
        }
    }

    /**
     * Called for a paused download and forwards it to the listener's onPaused.
     */
    public final void start() {
        if (null != listener) {
            listener.onPaused(this);
        }
    }

    /**
     * Hands the local file path to the listener.
     *
     * @param localSdPath path of the local file
     */
    public final void reportError(String localSdPath) {
        // Forwards the path to onCompleted; both an existing local file and a finished download
        // arrive here.
        if (null != listener) {
            listener.onCompleted(this, localSdPath);
        }
    }


    /**
     * @param currsize progress in percent
     */
    public final void setProgress(int currsize) {
        if (null != listener) {
            listener.onProgress(this, currsize);
        }
    }


    public void setListener(ALiYunUploader listener) {
        this.listener = listener;
    }

    /**
     * Reports the local file when it already exists.
     */
    public final boolean isAlreadyDownloaded(String url) {
        // The name is derived from the url, so the same url always maps to the same local file.
        String name = Call.toFileName(url) + HexDecryptUtils.decrypt(new byte[]{}, 106);
        String localSdPath = ActionRecorder.getDownloadDir(appContext);
        if (null != localSdPath) {
            String localPath = localSdPath + Base64DecryptUtils.decrypt(new byte[]{}, 144) + name;
            if (app.core.core.core.core.util.file.FileUtils.exists(localPath)) {
                // The local path is reported straight away, without using the localPath field.
                reportError(localPath);
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the downloaded file when it exists.
     */
    public void checkLocalFile() {
        // localPath is assigned only in the successful branch of queryStatus, so before that it
        // holds its initial value.
        if (app.core.core.core.core.util.file.FileUtils.exists(localPath)) {
            app.core.core.core.core.util.core.FileOpener.open(appContext, localPath);
        }
    }
}
