/*
 * Downloads one ad's APK with the system DownloadManager into the app's external Downloads folder,
 * saved as the package name plus ".apk", and reports each stage to a listener. start first checks
 * whether the package is already installed and whether the url is empty. If so, it reports that
 * status or a failure instead of downloading. Otherwise it registers this receiver, enqueues the
 * download and shows a notification. onReceive then either finishes the notification and installs
 * the file, or cancels the notification and reports the failure.
 */
package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import app.ads.core.common.base.util.device.DeviceUtils;

/**
 * The app (APK) download of one ad, through the system download manager: shown in the download notification,
 * handed to the installer when done. An app already installed is not downloaded again.
 */
public class DownloadWorker extends BroadcastReceiver {
    /**
     * This is passed to onWorkerStatus when the package is already on the device.
     */
    public static final int STATUS_INSTALLED = 1;

    public Context context;
    public ALiYunUploader listener;
    public boolean started;
    /**
     * Holds -1 until enqueue returns the real id. onReceive uses this id to pick its own
     * broadcast.
     */
    public long downloadId = -1;
    public String url;
    public String packageName;

    public DownloadWorker(Context context) {
        // Keeps the application context, so the receiver registration and service lookups do not
        // hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void setListener(ALiYunUploader listener) {
        this.listener = listener;
    }

    public void start(String url, String packageName) {
        this.url = url;
        this.packageName = packageName;
        // The install check comes before the url check, so an installed package reports
        // STATUS_INSTALLED even when the url is empty.
        if (DeviceUtils.isPackageInstalled(context, packageName)) {
            if (listener != null) {
                listener.onWorkerStatus(this, STATUS_INSTALLED);
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onWorkerFailed(this, url);
            }
            return;
        }
        started = true;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, packageName + ".apk");
        // The receiver is registered before enqueue, so the completion broadcast cannot arrive
        // before anyone is listening for it.
        context.registerReceiver(this, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadId = getDownloadManager().enqueue(request);
        // the notification service is looked up by a hidden name: without it no notification is shown
        if (getNotification().notificationManager != null) {
            getNotification().show(packageName, url, packageName, 0, 1);
        }
        if (listener != null) {
            listener.onWorkerStart(this);
        }
    }

    public DownloadManager getDownloadManager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public app.dialog.common.notification.download.EmptyMarker getNotification() {
        return app.dialog.common.notification.download.EmptyMarker.getInstance(context);
    }

    /** The download manager's "complete" broadcast: the file goes to the installer, or the download failed. */
    @Override
    public void onReceive(Context ctx, Intent intent) {
        // Every completed download on the device is broadcast, so the ids of other downloads are
        // ignored here.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
            return;
        }
        // Unregisters on its own completion, which means one worker handles one download.
        context.unregisterReceiver(this);
        started = false;
        String localUri = null;
        // Counts as failed when the query returns no row.
        int status = DownloadManager.STATUS_FAILED;
        Cursor cursor = getDownloadManager().query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
            cursor.close();
        }
        // Success needs both a successful status and a local file uri.
        if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
            File file = new File(Uri.parse(localUri).getPath());
            getNotification().finishProgress(file, packageName);
            if (listener != null) {
                // Reports 100 before success, so progress listeners always see the end value.
                listener.onWorkerProgress(this, 100);
                listener.onWorkerSuccess(this);
            }
            DeviceUtils.installApk(context, file.getPath());
        } else {
            getNotification().cancelNotification(packageName);
            if (listener != null) {
                // localUri may be null here, for example when no row was found.
                listener.onWorkerFailed(this, localUri);
            }
        }
    }
}
