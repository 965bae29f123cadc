/*
 * Keeps one shared DownloadWorker per ad, created on first request and started with the ad's
 * action URL and package name if it has not started yet. A caller's listener is wrapped in a
 * logging adapter. The adapter logs every callback but passes on only the per-worker ones, so
 * download and install milestones end at the log. Repeat requests for the same ad reuse the stored
 * worker through the process-wide singleton.
 */
package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.download;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;

public class ActivityHolder<T extends BaseAdInfo> {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed holder.
     */
    public static volatile ActivityHolder instance;

    public static ActivityHolder getInstance() {
        if (instance == null) {
            synchronized (ActivityHolder.class) {
                if (instance == null) {
                    instance = new ActivityHolder<>();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by the ad object itself, so reuse depends on the ad's equals and hashCode; nothing
     * here ever removes an entry.
     */
    public Map<T, DownloadWorker> workers = new HashMap<>();

    public DownloadWorker download(Context context, T ad, ALiYunUploader listener) {
        EmptyMarker wrapped = null;

        if (listener != null) {
            wrapped = new EmptyMarker(listener);
        }

        // On a repeat call the stored worker is reused as is: a listener passed now is wrapped but
        // not attached, so only the listener from the creating call is set on the worker.
        DownloadWorker worker = workers.get(ad);
        if (worker == null) {
            worker = new DownloadWorker(context);
            if (wrapped != null) {
                worker.setListener(wrapped);
            }
            workers.put(ad, worker);
        }
        // Checked on every call, not only after creation, so a stored worker whose started flag is
        // still false is started with the ad's URL and package, while one already started is not
        // started again.
        if (!worker.started) {
            worker.start(ad.getActionUrl(), ad.getPackageName());
        }
        return worker;
    }

    // Logs each callback; worker callbacks are then forwarded to the wrapped listener.
    public static class EmptyMarker implements ALiYunUploader {

        /**
         * download() only builds this adapter with a non-null listener, so the forwarding calls
         * below get a real target on that path.
         */
        public ALiYunUploader listener;

        public EmptyMarker(ALiYunUploader listener) {
            this.listener = listener;
        }

        @Override
        public void onDownloadStart() {
            // Download and install milestones are only logged and never forwarded to the wrapped
            // listener.
            AdLogger.logEvent(
                    HexDecryptUtils.decrypt(new byte[] {}, 92),
                    HexDecryptUtils.decrypt(new byte[] {}, 201));
        }

        @Override
        public void onDownloadProgress(int progress) {
            String message = HexDecryptUtils.decrypt(new byte[] {}, 30) + progress;
            AdLogger.logProgress(HexDecryptUtils.decrypt(new byte[] {}, 30), message);
        }

        @Override
        public void onInstallStart() {
            AdLogger.logEvent(
                    HexDecryptUtils.decrypt(new byte[] {}, 254),
                    HexDecryptUtils.decrypt(new byte[] {}, 149));
        }

        @Override
        public void onInstallSuccess() {
            AdLogger.logEvent(
                    HexDecryptUtils.decrypt(new byte[] {}, 21),
                    Base64DecryptUtils.decrypt(new byte[] {}, 224));
        }

        @Override
        public void onWorkerProgress(DownloadWorker worker, int percent) {
            AdLogger.log(HexDecryptUtils.decrypt(new byte[] {}, 59), new Object[0]);
            // Each worker callback logs first, then forwards the same worker and value unchanged.
            listener.onWorkerProgress(worker, percent);
        }

        @Override
        public void onWorkerStart(DownloadWorker worker) {
            AdLogger.logEvent(
                    HexDecryptUtils.decrypt(new byte[] {}, 65),
                    Base64DecryptUtils.decrypt(new byte[] {}, 213));
            listener.onWorkerStart(worker);
        }

        @Override
        public void onWorkerFailed(DownloadWorker worker, String path) {
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[] {}, 66), new Object[0]);
            listener.onWorkerFailed(worker, path);
        }

        @Override
        public void onWorkerSuccess(DownloadWorker worker) {
            AdLogger.logEvent(
                    Base64DecryptUtils.decrypt(new byte[] {}, 105),
                    HexDecryptUtils.decrypt(new byte[] {}, 131));
            listener.onWorkerSuccess(worker);
        }

        @Override
        public void onWorkerStatus(DownloadWorker worker, int status) {
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[] {}, 2), new Object[0]);
            listener.onWorkerStatus(worker, status);
        }

    }
}
