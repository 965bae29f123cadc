/*
 * Wraps the system DownloadManager: create keeps the application context, and upload turns a
 * Request's url, title and file name into one enqueued download.
 */
package sdk.core.common.util.common;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a file through the system DownloadManager into the app's download folder,
 * with a notification that shows the title.
 */
public class ALiYunUploader {

    private final Context context;
    private final DownloadManager downloadManager;

    private ALiYunUploader(Context context) {
        this.context = context;
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static ALiYunUploader create(Context context) {
        // Taking the application context keeps no activity referenced by this object.
        return new ALiYunUploader(context.getApplicationContext());
    }

    /**
     * Enqueues the request and returns the DownloadManager's id for it.
     */
    public long upload(Request request) {
        DownloadManager.Request download = new DownloadManager.Request(Uri.parse(request.url));
        download.setTitle(request.title);
        // The notification stays visible during the download and after it completes.
        download.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves under the app's own external files Downloads folder, which needs no storage
        // permission.
        download.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, request.fileName);
        // Returns as soon as the download is queued; the id can later query or remove it.
        return downloadManager.enqueue(download);
    }

    public static class Request {
        public final String url;
        public String title;
        public String fileName;

        /**
         * The url is fixed here; the setters return this for chaining, as in new
         * Request(u).setTitle("t").setFileName("f.apk").
         */
        public Request(String url) {
            this.url = url;
        }

        public Request setTitle(String title) {
            this.title = title;
            return this;
        }

        public Request setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }
    }
}
