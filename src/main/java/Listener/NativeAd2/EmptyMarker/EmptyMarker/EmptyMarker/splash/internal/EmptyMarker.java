/*
 * Loads one splash ad for a position, makes sure its image is stored locally, then hands it to the
 * template ad to show in a container. show keeps the container and listener, clears the container
 * on the UI thread, and sends a one-ad request through Dark.get().queryFeed; the answer arrives in
 * onAdsLoaded or handleError. loadImage either uses an image path the slot already has or
 * registers an ActivityHolder with the slot and starts a download, then carries on from that
 * holder's callbacks. Every error path ends in handleError, which tells the listener; destroy
 * releases the template ad and any pending download callback.
 */
package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.splash.internal;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.AdLoadListener;
import NativeAd2.core.core.core.core.ad.download.AdSlot;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.internal.ImageLoaderProvider;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.request.AdRequest;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.server.Dark;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.utils.ThreadUtils;
import renbezo.core.core.core.core.splash.common.SplashTemplateAd;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.utils.error.ALYMarker;

public class EmptyMarker {
    public SplashTemplateAd templateAd;
    public SplashAd.SplashAdListener listener;
    /**
     * Set only while an image download is pending, and cleared by the holder itself or by destroy
     * so the slot stops calling it.
     */
    public ActivityHolder downloadCallback;
    public AdSlot slot;
    /**
     * Stored by show and later passed to the template ad in notifyLoaded.
     */
    public ViewGroup container;

    // Waits for the ad image download and continues loading once the matching image arrives.
    public class ActivityHolder implements AdSlot.DownloadCallback {
        public BaseAdInfo info;

        public ActivityHolder(BaseAdInfo info) {
            this.info = info;
        }

        @Override
        public void onFailure(String url) {
            String msg = HexDecryptUtils.decrypt(new byte[] {}, 142) + url;
            AdLogger.logError(Base64DecryptUtils.decrypt(new byte[] {}, 55), msg);
            // Only a failure for this ad's own image URL counts; a report for any other URL is
            // just logged.
            if (info != null && TextUtils.equals(url, info.getAssetImageUrl())) {
                onError(new ALYMarker(MimoAdError.ERROR_3000));
                // Unregistering after the first matching result keeps a later report for the same
                // URL from firing onError or notifyLoaded again.
                slot.removeCallback(this);
                downloadCallback = null;
            }
        }

        @Override
        public void onSuccess(String url) {
            AdLogger.logDebug(HexDecryptUtils.decrypt(new byte[] {}, 79), new Object[0]);
            if (info != null && TextUtils.equals(url, info.getAssetImageUrl())) {
                // The callback carries only the URL, so the stored path is looked up again with
                // the same cache flag that the download used.
                info.setImgLocalPath(slot.getLocalPath(url, info.isUseMsaDiskLruCache()));
                notifyLoaded(info);
                slot.removeCallback(this);
                downloadCallback = null;
            }
        }
    }

    public EmptyMarker() {
        this.templateAd = new SplashTemplateAd();
        this.slot = ImageLoaderProvider.get();
    }

    public void show(ViewGroup container, final String posId, final SplashAd.SplashAdListener listener) {
        AdLogger.logDebug(Base64DecryptUtils.decrypt(new byte[] {}, 195), new Object[0]);
        this.container = container;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The clearing is posted to the UI thread, so it may run after the request below
                // has already been sent.
                EmptyMarker.this.container.removeAllViews();
            }
        });
        this.listener = listener;
        AdRequest request = new AdRequest();
        // Only one ad is requested, which matches onAdsLoaded using just the first entry.
        request.adCount = 1;
        request.positionId = posId;
        request.adType = String.valueOf(0);
        request.listener = new AdLoadListener() {
            @Override
            public void onAdLoaded(List<BaseAdInfo> list) {
                AdLogger.logInfo(HexDecryptUtils.decrypt(new byte[] {}, 192), HexDecryptUtils.decrypt(new byte[] {}, 95));
                EmptyMarker.this.onAdsLoaded(list);
            }

            @Override
            public void onAdError(ALYMarker error) {
                String msg = Base64DecryptUtils.decrypt(new byte[] {}, 151) + error.getMessage();
                AdLogger.logError(Base64DecryptUtils.decrypt(new byte[] {}, 148), msg);
                EmptyMarker.this.handleError(error);
            }
        };
        // Results come back later through the listener above, and show returns without waiting for
        // them.
        Dark.get().queryFeed(request);
    }

    public void destroy() {
        AdLogger.logInfo(Base64DecryptUtils.decrypt(new byte[] {}, 24), Base64DecryptUtils.decrypt(new byte[] {}, 212));
        if (this.templateAd != null) {
            this.templateAd.destroy();
        }
        // Removing a pending callback stops a late download from calling notifyLoaded after
        // destroy.
        if (this.downloadCallback != null) {
            this.slot.removeCallback(this.downloadCallback);
            this.downloadCallback = null;
        }
    }

    public final void onError(ALYMarker error) {
        this.handleError(error);
    }

    public final void onAdsLoaded(List<BaseAdInfo> list) {
        // A null or empty list, or a null first entry, falls through to ERROR_2001.
        if (list != null && list.size() > 0) {
            BaseAdInfo info = list.get(0);
            if (info != null) {
                this.loadImage(info);
                return;
            }
        }
        ALYMarker error = new ALYMarker(MimoAdError.ERROR_2001);
        this.handleError(error);
    }

    public final void loadImage(BaseAdInfo info) {
        String imgURL = info.getAssetImageUrl();
        String imgPath = this.slot.getLocalPath(imgURL, info.isUseMsaDiskLruCache());
        // A non-empty path means the slot already has the image, so the ad is shown at once
        // without a download.
        if (!TextUtils.isEmpty(imgPath)) {
            AdLogger.logDebug(Base64DecryptUtils.decrypt(new byte[] {}, 240), new Object[0]);
            info.setImgLocalPath(imgPath);
            this.notifyLoaded(info);
        } else {
            AdLogger.logDebug(Base64DecryptUtils.decrypt(new byte[] {}, 244), new Object[0]);
            // The callback is added before the download starts, so a download that finishes
            // quickly still reaches it.
            this.downloadCallback = new ActivityHolder(info);
            this.slot.addCallback(this.downloadCallback);
            this.slot.download(imgURL, info.isUseMsaDiskLruCache());
        }
    }

    public final void handleError(ALYMarker error) {
        String msg = HexDecryptUtils.decrypt(new byte[] {}, 236) + error.getMessage() + HexDecryptUtils.decrypt(new byte[] {}, 114) + error.getCode();
        AdLogger.logError(Base64DecryptUtils.decrypt(new byte[] {}, 202), msg);
        // When show has not set a listener yet, the error is only logged.
        if (this.listener != null) {
            this.listener.onAdLoadFailed(error.getCode(), error.getMessage());
        }
    }

    public final void notifyLoaded(BaseAdInfo info) {
        if (this.listener != null) {
            // The listener hears onAdLoaded before the template ad is asked to show the ad, and it
            // also gets the same listener for the show.
            this.listener.onAdLoaded();
        }
        this.templateAd.show(info, this.container, this.listener);
    }

}
