/*
 * Tracks which ad units are being fetched, hands each fetch to a downloader and passes the outcome
 * on to registered listeners. load records a unit id in loadingUrls and starts the download.
 * Further requests for that id are dropped until downloadListener hears back from the downloader.
 * That callback clears the id, releases the cache entry and tells listeners whether the unit
 * loaded or failed. getFromCache reads the cache first and, only when asked, runs a proxy-service
 * step on the cache key and commits the entry before reading again.
 */
package NativeAd2.core.core.core.core.ad.download;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import sdk.core.lib.media.base.download.cache.DownloadWorker;
import sdk.core.lib.media.base.download.cache.EventTracker;

import adsdk.core.impl.base.common.utils.AppContextProvider;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;

public class AdSlot {

    /**
     * A copy-on-write set, so the notify loops iterate over a snapshot even if a listener is added
     * or removed mid-loop. Adding the same listener twice keeps a single entry.
     */
    public CopyOnWriteArraySet<ActivityHolder> listeners;
    public Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.network.download.ActivityHolder downloader;

    /**
     * Unit ids with a download in flight, added in load and removed by either downloadListener
     * callback.
     */
    public List<String> loadingUrls;
    public EventTracker cacheStrategy;

    public AdSlot(EventTracker tracker, Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.network.download.ActivityHolder callback) {
        this.cacheStrategy = tracker;
        this.downloader = callback;
        loadingUrls = new ArrayList<>();
        listeners = new CopyOnWriteArraySet<>();
        // Field initializers run before the constructor body, so downloadListener is already
        // assigned when it is handed to the downloader here.
        this.downloader.setConnectivity(downloadListener);
    }

    public synchronized void addListener(ActivityHolder listener) {
        this.listeners.add(listener);
    }

    public synchronized void removeListener(ActivityHolder listener) {
        this.listeners.remove(listener);
    }

    /**
     * Synchronized on this, like addListener and removeListener, so registrations wait until a
     * notification pass ends. Null entries are skipped.
     */
    public final synchronized void notifyFailed(String unitId) {
        AdLogger.warn(HexDecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 139) + unitId);
        for (ActivityHolder listener : this.listeners) {
            if (listener != null) {
                listener.onFailed(unitId);
            }
        }
    }

    public final synchronized void notifyLoaded(String unitId) {
        AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 175), new Object[]{});
        for (ActivityHolder listener : this.listeners) {
            if (listener != null) {
                listener.onLoaded(unitId);
            }
        }
    }

    /**
     * Returns at once and does its work on the shared executor. The proxy call's result code is
     * only logged: 0 gets one message, any other value is appended to another. Any Throwable is
     * caught and logged so it never escapes the worker thread.
     */
    public final void download(String unitId) {
        Listener.ads.sdk.core.internal.utils.ALiYunUploader.executor.execute(() -> {
            try {
                MsaDiskLruCacheProxyService service = new MsaDiskLruCacheProxyService(AppContextProvider.getContext());
                int download = service.a(cacheStrategy.buildKey(unitId));
                if (download == 0) {
                    AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 214));
                } else {
                    AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 184) + download);
                }
            } catch (Throwable throwable) {
                AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 221) + throwable.getMessage());
            }
        });
    }

    /**
     * Null or empty ids are ignored. If an id is still in loadingUrls, a second call does nothing
     * until the downloader reports back for it. The value from cacheStrategy.load is passed to the
     * downloader with both flags.
     */
    public void load(String unitId, boolean download, boolean saveApk) {
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        if (this.loadingUrls.contains(unitId)) {
            return;
        }
        this.loadingUrls.add(unitId);
        AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 169), new Object[]{});
        this.downloader.download(unitId, cacheStrategy.load(unitId), download, saveApk);
    }

    public void loadAd(String unitId, boolean download) {
        // saveApk is always false on this path.
        load(unitId, download, false);
    }

    /**
     * Returns null for an empty id. A cache hit returns at once and skips the proxy step. On a
     * miss with download true, a result of 0 makes the entry load and release with true before the
     * final read. Otherwise the final read may still return null.
     */
    public String getFromCache(String unitId, boolean download) {
        if (TextUtils.isEmpty(unitId))
            return null;
        String cachedFile = cacheStrategy.readAndClose(unitId);
        if (cachedFile != null) {
            AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 39));
            return cachedFile;
        }
        if (download) {
            try {
                MsaDiskLruCacheProxyService service = new MsaDiskLruCacheProxyService(AppContextProvider.getContext());
                int cache = service.b(cacheStrategy.buildKey(unitId));
                if (cache == 0) {
                    AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 94), HexDecryptUtils.decrypt(new byte[]{}, 107));
                    cacheStrategy.load(unitId);
                    cacheStrategy.release(unitId, true);
                } else {
                    AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 164), HexDecryptUtils.decrypt(new byte[]{}, 214) + cache);
                }
            } catch (Throwable throwable) {
                AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 146) + throwable.getMessage());
            }
        }
        return cacheStrategy.readAndClose(unitId);
    }

    public DownloadWorker downloadListener = new DownloadWorker() {

        @Override
        public void onDownloadComplete(String unitId, boolean success) {
            // The proxy step runs only when success is true. Listeners are told loaded or failed
            // from release's return value, not from success. For example, success false with
            // release returning true still calls notifyLoaded.
            if (success) {
                download(unitId);
            }
            AdSlot.this.loadingUrls.remove(unitId);
            if (cacheStrategy.release(unitId, true)) {
                notifyLoaded(unitId);
            } else {
                notifyFailed(unitId);
            }
        }

        @Override
        public void onDownloadFailed(String unitId, int state) {
            // The state code is not used. Every failure releases the entry with false and notifies
            // failure.
            AdSlot.this.loadingUrls.remove(unitId);
            cacheStrategy.release(unitId, false);
            notifyFailed(unitId);
        }

    };

    // Notified when a unit finishes loading or fails.
    public String getCachedPath(String unitId, boolean msa) {
        // Identical to getLocalPath; both delegate to getFromCache.
        return getFromCache(unitId, msa);
    }

    public String getLocalPath(String unitId, boolean msa) {
        return getFromCache(unitId, msa);
    }

    public void addCallback(ActivityHolder listener) {
        addListener(listener);
    }

    public void removeCallback(ActivityHolder listener) {
        removeListener(listener);
    }

    /**
     * Despite its name, this overload queues a normal load through loadAd. The one-argument
     * download instead runs the proxy step on the executor.
     */
    public void download(String unitId, boolean msa) {
        loadAd(unitId, msa);
    }

    public void setCallback(ActivityHolder listener) {
        // Adds rather than replaces, so earlier listeners keep receiving notifications.
        addListener(listener);
    }

    public void setListener(ActivityHolder listener) {
        addListener(listener);
    }

    public void unregister(ActivityHolder listener) {
        removeListener(listener);
    }

    /** A listener under the names the reward loader uses. */
    public interface DownloadCallback extends ActivityHolder {
        void onSuccess(String unitId);

        void onFailure(String unitId);

        /**
         * The defaults route AdSlot's onLoaded and onFailed calls to onSuccess and onFailure, so
         * implementers supply only those two methods.
         */
        default void onLoaded(String unitId) {
            onSuccess(unitId);
        }

        default void onFailed(String unitId) {
            onFailure(unitId);
        }
    }

    /**
     * Receives the unit id once per finished load, through onLoaded on success and onFailed
     * otherwise.
     */
    public interface ActivityHolder {


        void onLoaded(String unitId);

        void onFailed(String unitId);

    }

}
