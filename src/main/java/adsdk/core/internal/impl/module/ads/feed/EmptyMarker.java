/*
 * Loads a single feed ad and then makes sure its image and video are on local storage before
 * reporting them as cached. `load` resets two readiness flags and sends a one-ad request. A
 * returned ad is stored and reported as a request success, then `prepareMedia` marks each asset
 * ready from the cache or starts a download through the shared `AdSlot`. The inner
 * `DownloadWorker` sets the flags as downloads finish, and `checkReady` fires the cached callback
 * once both are set. Display, view creation and muting go to the uploader using the stored ad.
 */
package adsdk.core.internal.impl.module.ads.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import adsdk.core.internal.impl.module.server.AdRequestListener;
import NativeAd2.core.core.core.core.ad.download.AdSlot;
import Listener.NativeAd2.ads.core.internal.template.feed.ALiYunUploader;
import adsdk.internal.core.common.base.net.download.AdSlotProvider;
import adsdk.core.internal.impl.module.server.loader.AdRequestManager;
import adsdk.core.internal.impl.module.server.model.AdRequest;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import adsdk.core.internal.impl.module.utils.ThreadUtils;
import adsdk.core.internal.impl.module.utils.error.AdError;

public class EmptyMarker {

    /**
     * Set by `load`; every notify method does nothing while it is null.
     */
    public com.miui.zeus.mimo.sdk.FeedAd.FeedLoadListener listener;

    /**
     * Created on the first download that is needed and registered on `adSlot`; the image and the
     * video share it. It is unregistered and cleared once both assets are ready or when a download
     * of either ad URL fails.
     */
    public DownloadWorker downloadWorker;

    /**
     * Both flags start false on each `load` and are set either in `prepareMedia` (cache hit or no
     * asset) or by `DownloadWorker` after a download.
     */
    public boolean assetsReady = false;

    public boolean videoReady = false;

    public BaseAdInfo adInfo;

    public AdSlot adSlot = AdSlotProvider.getInstance();

    public ALiYunUploader uploader = new ALiYunUploader();

    /**
     * These static helpers take the marker explicitly; the anonymous request listener and
     * `DownloadWorker` reach the instance state through them, and the setters return the value
     * they were given.
     */
    public static void tryFinish(EmptyMarker marker) {
        marker.checkReady();
    }

    public static BaseAdInfo getAdInfo(EmptyMarker marker) {
        return marker.adInfo;
    }

    public static boolean setAssetsReady(EmptyMarker marker, boolean ready) {
        marker.assetsReady = ready;
        return ready;
    }

    public static void failWith(EmptyMarker marker, AdError error) {
        marker.notifyFailed(error);
    }

    public static void postFailed(EmptyMarker marker, AdError error) {
        marker.postFailed(error);
    }

    public static void accept(EmptyMarker marker, BaseAdInfo info) {
        marker.setAdInfo(info);
    }

    public static boolean setVideoReady(EmptyMarker marker, boolean ready) {
        marker.videoReady = ready;
        return ready;
    }

    public static DownloadWorker setDownloadWorker(EmptyMarker marker, DownloadWorker downloadWorker) {
        marker.downloadWorker = downloadWorker;
        return downloadWorker;
    }

    public static void cached(EmptyMarker marker) {
        marker.notifyCached();
    }

    public static AdSlot slotOf(EmptyMarker marker) {
        return marker.adSlot;
    }

    // Reports the resources as cached once both the image and the video are ready.
    public final void checkReady() {
        // For an image-only ad, `videoReady` is already true from `prepareMedia`, so only the
        // image decides when this passes.
        if (assetsReady && videoReady) {
            postNotifyCached();
            // Unregistering and nulling the worker lets a later `requestDownload` create and
            // register a fresh one.
            adSlot.removeListener(downloadWorker);
            downloadWorker = null;
        }
    }

    /**
     * Resetting the flags before the request keeps a previous ad's readiness from firing the
     * cached callback for this one; `adInfo` itself is only replaced when a new ad arrives.
     */
    public void load(String tagId, FeedAd.FeedLoadListener feedLoadListener) {
        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 54), new Object[0]);
        this.listener = feedLoadListener;
        assetsReady = false;
        videoReady = false;
        AdRequest request = new AdRequest();
        // Exactly one ad is requested, with ad type "0".
        request.adCount = 1;
        request.tagId = tagId;
        request.adType = String.valueOf(0);
        request.listener = new AdRequestListener() {
            @Override
            public void onAdLoaded(List<BaseAdInfo> list) {
                // Only the first element is used; a null or empty list, or a null first element,
                // is reported as ERROR_2001.
                if (list != null && list.size() > 0) {
                    BaseAdInfo info = list.get(0);
                    if (info == null) {
                        EmptyMarker.failWith(EmptyMarker.this, new AdError(MimoAdError.ERROR_2001));
                        return;
                    }
                    AdLogger.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 32),
                            HexDecryptUtils.decrypt(new byte[]{}, 0));
                    // Goes to `setAdInfo`, which reports request success and then starts preparing
                    // the media.
                    EmptyMarker.accept(EmptyMarker.this, info);
                    return;
                }
                EmptyMarker.failWith(EmptyMarker.this, new AdError(MimoAdError.ERROR_2001));
            }

            @Override
            public void onError(AdError error) {
                String str = Base64DecryptUtils.decrypt(new byte[]{}, 197) + error.getCode();
                AdLogger.logResult(Base64DecryptUtils.decrypt(new byte[]{}, 154), str);
                // The request error is passed to the listener unchanged and on the calling thread,
                // unlike download failures, which are posted.
                EmptyMarker.failWith(EmptyMarker.this, error);
            }
        };
        AdRequestManager.getInstance().load(request);
    }

    public final void notifyCached() {
        if (this.listener != null) {
            this.listener.onAdResourceCached();
        }
    }

    public void show(Activity activity, ViewGroup viewGroup, FeedAd.FeedInteractionListener feedInteractionListener) {
        // Uses whatever `adInfo` holds now, which is null until a load has delivered an ad.
        uploader.bindAd(activity, viewGroup, adInfo, feedInteractionListener);
    }

    public void destroy() {
        if (uploader != null) {
            uploader.release();
        }
    }

    public final void postNotifyCached() {
        // The cached callback is handed to `ThreadUtils.post` rather than run on the thread that
        // finished the last download.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                EmptyMarker.cached(EmptyMarker.this);
            }
        });
    }

    /**
     * Posted counterpart of `notifyFailed`, used for download failures.
     */
    public final void postFailed(final AdError error) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                EmptyMarker.failWith(EmptyMarker.this, error);
            }
        });
    }

    public View getView() {
        if (uploader != null) {
            return uploader.createView(adInfo);
        }
        return null;
    }

    public void setMuted(boolean muted) {
        uploader.setVideoMute(muted);
    }

    public final void notifySuccess() {
        if (this.listener != null) {
            this.listener.onAdRequestSuccess();
        }
    }

    public final void notifyFailed(AdError error) {
        if (this.listener != null) {
            // Splits the error into its code and message for the listener.
            this.listener.onAdLoadFailed(error.getCode(), error.getMessage());
        }
    }

    // Uses cached image and video files where present and downloads the rest.
    public final void prepareMedia(BaseAdInfo baseAdInfo) {
        String assetImageUrl = baseAdInfo.getAssetImageUrl();
        // An ad without an image URL counts as having its image ready.
        if (!TextUtils.isEmpty(assetImageUrl)) {
            String cachedPath = adSlot.getCachedPath(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(cachedPath)) {
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 218), new Object[0]);
                // The download result arrives later in `DownloadWorker.onSuccess`, which records
                // the local path and sets `assetsReady`.
                requestDownload(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
            } else {
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 151), new Object[0]);
                baseAdInfo.setImgLocalPath(cachedPath);
                assetsReady = true;
            }
        } else {
            assetsReady = true;
        }
        // Non-video ads count as having their video ready.
        if (baseAdInfo.isVideoAd()) {
            String videoUrl = baseAdInfo.getVideoUrl();
            String cachedPath2 = adSlot.getCachedPath(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(cachedPath2)) {
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 126), new Object[0]);
                requestDownload(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
            } else {
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 132), new Object[0]);
                baseAdInfo.setVideoLocalPath(cachedPath2);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }
        // Covers the case where nothing had to be downloaded. Example: a video ad whose image is
        // cached but whose video is not ends here with only `assetsReady` true; the video
        // download's success later sets `videoReady` and calls `tryFinish`.
        checkReady();
    }

    public final void setAdInfo(BaseAdInfo baseAdInfo) {
        this.adInfo = baseAdInfo;
        notifySuccess();
        // Request success is reported before preparation starts, so the listener hears it before
        // any cached callback.
        prepareMedia(baseAdInfo);
    }

    public final void requestDownload(String url, boolean useMsaDiskLruCache) {
        // A single worker serves both downloads, so starting the second download does not register
        // a second listener.
        if (this.downloadWorker == null) {
            this.downloadWorker = new DownloadWorker();
            adSlot.setListener(this.downloadWorker);
        }
        // Uses the same cache flag as the lookup in `prepareMedia`, so the later `getCachedPath`
        // call finds the file.
        adSlot.download(url, useMsaDiskLruCache);
    }

    /**
     * Download callback that matches each finished URL against the current ad's image and video
     * URLs.
     */
    public class DownloadWorker implements AdSlot.DownloadCallback {
        public DownloadWorker() {
        }

        @Override
        public void onSuccess(String url) {
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 148), new Object[0]);
            if (EmptyMarker.getAdInfo(EmptyMarker.this) != null) {
                // A URL matching neither asset changes no flag, but `tryFinish` is still called
                // below.
                if (TextUtils.equals(url, EmptyMarker.getAdInfo(EmptyMarker.this).getAssetImageUrl())) {
                    EmptyMarker.setAssetsReady(EmptyMarker.this, true);
                    // The local path comes from a fresh cache lookup after the download rather
                    // than from the callback.
                    EmptyMarker.getAdInfo(EmptyMarker.this).setImgLocalPath(EmptyMarker.slotOf(EmptyMarker.this).getCachedPath(url, EmptyMarker.getAdInfo(EmptyMarker.this).isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, EmptyMarker.getAdInfo(EmptyMarker.this).getVideoUrl())) {
                    EmptyMarker.setVideoReady(EmptyMarker.this, true);
                    EmptyMarker.getAdInfo(EmptyMarker.this).setVideoLocalPath(EmptyMarker.slotOf(EmptyMarker.this).getCachedPath(url, EmptyMarker.getAdInfo(EmptyMarker.this).isUseMsaDiskLruCache()));
                }
            }
            EmptyMarker.tryFinish(EmptyMarker.this);
        }

        @Override
        public void onFailure(String url) {
            String str2 = HexDecryptUtils.decrypt(new byte[]{}, 73) + url;
            AdLogger.logResult(Base64DecryptUtils.decrypt(new byte[]{}, 81), str2);
            // Only a failure for one of the current ad's URLs is reported; it posts ERROR_3000,
            // then unregisters and clears the worker, so no further download callbacks reach this
            // marker until a new worker is registered.
            if (EmptyMarker.getAdInfo(EmptyMarker.this) != null && (TextUtils.equals(url, EmptyMarker.getAdInfo(EmptyMarker.this).getAssetImageUrl()) || TextUtils.equals(url, EmptyMarker.getAdInfo(EmptyMarker.this).getVideoUrl()))) {
                EmptyMarker.postFailed(EmptyMarker.this, new AdError(MimoAdError.ERROR_3000));
                EmptyMarker.slotOf(EmptyMarker.this).removeListener(this);
                EmptyMarker.setDownloadWorker(EmptyMarker.this, null);
            }
        }
    }
}
