/*
 * Loads one interstitial ad, caches its image, video and icon files, then shows it. load sends a
 * one-ad request whose callback hands the result to dispatchAdInfo; that reports the request,
 * forwards the DSP weight and binds the ad through one of two binders. Each binder marks an asset
 * ready when a cached local path already exists, or starts a download whose result reaches
 * SdkBridge. Each binder and each successful download ends in tryComplete, which signals success
 * only when all three ready flags are true. show relies on a finished load, since it passes the
 * stored adInfo and cover bitmap to a UI controller.
 */
package Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.interstitial.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.core.AdRequestCallback;
import NativeAd2.core.core.core.core.ad.download.AdSlot;
import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.core.cache.AdSlotFactory;
import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.core.net.AdRequestManager;
import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.core.request.AdRequest;
import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils.ALiYunUploader;
import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils.AppListLoader;
import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils.AltComponentKey;
import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils.AdTemplateHelper;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils.VideoTemplateHelper;
import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils.analytics.EventReporter;
import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils.error.AdError;
import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils.file.FileHelper;

public class EmptyMarker {
    /**
     * Video frame built by tryComplete just before success is signalled; null when the template
     * needs no cover or the video file is absent. show passes it to uiControllerNew.
     */
    public Bitmap coverBitmap;

    /**
     * The three ready flags are reset by load and set by the binders or SdkBridge.onSuccess;
     * tryComplete waits until all three are true.
     */
    public boolean videoReady = false;
    public BaseAdInfo adInfo;

    public boolean imageReady = false;
    /**
     * One bridge shared by every download of the current ad. cacheAsset creates and registers it
     * only while this is null; it is cleared after completion or after the main image fails.
     */
    public SdkBridge downloadCallback;

    public boolean iconReady = false;
    public InterstitialAd.InterstitialAdLoadListener loadListener;
    /**
     * Supplies both the cached local path lookups and the downloads whose results reach SdkBridge.
     */
    public final AdSlot adSlot = AdSlotFactory.create();
    public final InterstitialUIController uiController = new InterstitialUIController();
    public final InterstitialUIControllerNew uiControllerNew = new InterstitialUIControllerNew();
    /**
     * Set only by bindAdInfo; bindVideoAdInfo leaves it unchanged, and createCoverBitmap and
     * tryComplete's cover step read whatever value it holds.
     */
    public InterstitialTemplateType templateType = null;

    /* Receives the download results for the assets of one ad. */
    public class SdkBridge implements AdSlot.DownloadCallback {

        /**
         * The ad whose asset URLs are compared with each finished download's URL.
         */
        public BaseAdInfo info;

        public SdkBridge(BaseAdInfo info) {
            this.info = info;
        }

        /**
         * Only a failed main image aborts the load: failure is posted, the bridge is unregistered
         * and the field cleared so a later cacheAsset registers a fresh one. A failed video or
         * icon is only logged and its flag stays false, so tryComplete never completes.
         */
        @Override
        public void onFailure(String str) {
            String str2 = Base64DecryptUtils.decrypt(new byte[]{}, 240) + str;
            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 112), str2);
            BaseAdInfo baseAdInfo = this.info;
            if (baseAdInfo == null) {
                return;
            }
            // A null info returned above, so only a matching image URL gets this far.
            if (TextUtils.equals(str, baseAdInfo.getAssetImageUrl())) {
                EmptyMarker.this.postLoadFailed(new AdError(MimoAdError.ERROR_3000));
                EmptyMarker.this.adSlot.removeCallback(this);
                EmptyMarker.this.downloadCallback = null;
            }
        }

        /**
         * Matches the URL against image, video and icon in that order, sets that flag and stores
         * the cached path. The image path goes to info while video and icon paths go to the outer
         * adInfo; cacheAsset builds the bridge from adInfo after the binder has set it, so they
         * are then the same object.
         */
        @Override
        public void onSuccess(String str) {
            AdLogger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 162), new Object[0]);
            if (this.info != null) {
                if (TextUtils.equals(str, this.info.getAssetImageUrl())) {
                    EmptyMarker.this.imageReady = true;
                    this.info.setImgLocalPath(EmptyMarker.this.adSlot.getLocalPath(str, this.info.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(str, this.info.getVideoUrl())) {
                    EmptyMarker.this.videoReady = true;
                    EmptyMarker.this.adInfo.setVideoLocalPath(EmptyMarker.this.adSlot.getLocalPath(str, this.info.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(str, EmptyMarker.this.adInfo.getIconUrl())) {
                    EmptyMarker.this.iconReady = true;
                    EmptyMarker.this.adInfo.setIconLocalPath(EmptyMarker.this.adSlot.getLocalPath(str, this.info.isUseMsaDiskLruCache()));
                }
            }
            // Runs after every success, even an unmatched URL, which is harmless because
            // tryComplete only acts once all flags are true.
            EmptyMarker.this.tryComplete();
        }
    }

    /**
     * Flags are reset before the request so a reused instance waits for the new ad's assets;
     * adInfo, templateType and downloadCallback keep their old values until binding.
     */
    public void load(String upId, InterstitialAd.InterstitialAdLoadListener interstitialAdLoadListener) {
        this.imageReady = false;
        this.videoReady = false;
        this.iconReady = false;
        this.loadListener = interstitialAdLoadListener;
        AdRequest adRequest = new AdRequest();
        // One ad is requested, and dispatchAdInfo uses only the first element anyway.
        adRequest.count = 1;
        adRequest.upId = upId;
        adRequest.type = String.valueOf(0);
        // Request success leads to dispatchAdInfo; request failure goes straight to the listener
        // with the request's error.
        adRequest.callback = new AdRequestCallback() {
            @Override
            public void onSuccess(List<BaseAdInfo> list) {
                EmptyMarker.this.dispatchAdInfo(list);
            }

            @Override
            public void onFailed(AdError adError) {
                EmptyMarker.this.notifyLoadFailed(adError);
            }
        };
        AdRequestManager.getInstance().request(adRequest);
    }

    /**
     * A video-template ad with a non-null activity goes to uiControllerNew, which gets the cover
     * bitmap before the show call; every other case, including a null activity or adInfo, goes to
     * the older controller with the values as they are.
     */
    public void show(Activity activity, InterstitialAd.InterstitialAdInteractionListener interstitialAdInteractionListener) {
        if (activity != null && this.adInfo != null && AdTemplateHelper.isVideoTemplate(this.adInfo.getTemplateType())) {
            this.uiControllerNew.a(this.coverBitmap);
            this.uiControllerNew.a(activity, this.adInfo, interstitialAdInteractionListener);
            return;
        }
        this.uiController.a(activity, this.adInfo, interstitialAdInteractionListener);
    }

    /**
     * Binding is submitted to AltComponentKey.executor rather than run inline in the request
     * callback.
     */
    public final void dispatchAdInfo(final List<BaseAdInfo> list) {
        AltComponentKey.executor.submit(new Runnable() {
            @Override
            public void run() {
                // A null or empty list, or a null first element, fails with ERROR_2001 before
                // anything is reported as a request success.
                if (list == null || list.size() <= 0) {
                    EmptyMarker.this.notifyLoadFailed(new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo baseAdInfo = list.get(0);
                if (baseAdInfo == null) {
                    EmptyMarker.this.notifyLoadFailed(new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                // The request success is reported before the DSP weight and binding, so the
                // listener hears it before any load result from this ad.
                EmptyMarker.this.reportRequestSuccess();
                EmptyMarker.this.applyDspWeight(baseAdInfo);
                // Video templates go to bindAdInfo, every other template to bindVideoAdInfo.
                if (AdTemplateHelper.isVideoTemplate(baseAdInfo.getTemplateType())) {
                    EmptyMarker.this.bindAdInfo(baseAdInfo);
                } else {
                    EmptyMarker.this.bindVideoAdInfo(baseAdInfo);
                }
            }
        });
    }

    /* Hands the DSP weight to the load listener by reflection when the listener's class matches. */
    public final void applyDspWeight(BaseAdInfo baseAdInfo) {
        // A missing weight is logged and nothing is forwarded.
        if (baseAdInfo.getDspWeight() == null) {
            AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 167));
            return;
        }
        try {
            // Continues only when the listener class's string form contains one of two markers;
            // otherwise it returns without logging.
            if (!this.loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 244))
                    && !this.loadListener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 110))) {
                return;
            }
            // Loads a class by name, finds its public method taking a JSONArray and invokes it on
            // the listener with the weight. Any exception, including a null loadListener at
            // getClass, is caught and logged so binding still runs.
            Class<?> listenerClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 13));
            Method method = listenerClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 168), JSONArray.class);
            method.setAccessible(true);
            method.invoke(this.loadListener, baseAdInfo.getDspWeight());
        } catch (Exception e) {
            AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 151), e);
        }
    }

    /**
     * For image, icon and video in turn: a cached path is stored on the ad and its flag set,
     * otherwise a download starts. Example: cached image, a template needing no icon and a
     * non-video ad set all three flags, so tryComplete succeeds with no download.
     */
    public final void bindAdInfo(BaseAdInfo baseAdInfo) {
        this.adInfo = baseAdInfo;
        this.templateType = InterstitialTemplateType.typeOf(baseAdInfo);
        String assetImageUrl = baseAdInfo.getAssetImageUrl();
        String imagePath = this.adSlot.getLocalPath(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
        if (TextUtils.isEmpty(imagePath)) {
            AdLogger.debugFormat(Base64DecryptUtils.decrypt(new byte[]{}, 113), new Object[0]);
            cacheAsset(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
        } else {
            AdLogger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 174), new Object[0]);
            baseAdInfo.setImgLocalPath(imagePath);
            this.imageReady = true;
        }
        // The icon counts only when the template asks for it; an empty icon URL also counts as
        // ready.
        if (this.templateType.isNeedDownloadAppIconResource()) {
            String iconUrl = baseAdInfo.getIconUrl();
            if (TextUtils.isEmpty(iconUrl)) {
                this.iconReady = true;
            } else {
                String iconPath = this.adSlot.getLocalPath(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconPath)) {
                    AdLogger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 158), new Object[0]);
                    cacheAsset(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
                } else {
                    AdLogger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 43), new Object[0]);
                    baseAdInfo.setIconLocalPath(iconPath);
                    this.iconReady = true;
                }
            }
        } else {
            this.iconReady = true;
        }
        if (baseAdInfo.isVideoAd()) {
            String videoUrl = baseAdInfo.getVideoUrl();
            String videoPath = this.adSlot.getLocalPath(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(videoPath)) {
                AdLogger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 111), new Object[0]);
                cacheAsset(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
            } else {
                AdLogger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 72), new Object[0]);
                baseAdInfo.setVideoLocalPath(videoPath);
                this.videoReady = true;
            }
        } else {
            // Non-video ads have no video to wait for.
            this.videoReady = true;
        }
        // Completes at once when everything was cached; otherwise SdkBridge calls it again as each
        // download succeeds.
        tryComplete();
    }

    /**
     * The cover is built before success is signalled so show has it. The bridge is then
     * unregistered and cleared so later downloads no longer reach this ad.
     */
    public final void tryComplete() {
        if (this.imageReady && this.videoReady && this.iconReady) {
            this.coverBitmap = createCoverBitmap();
            notifyLoadSuccess();
            this.adSlot.removeCallback(this.downloadCallback);
            this.downloadCallback = null;
        }
    }

    /**
     * Returns null unless the template is one of the two GH types or VideoTemplateHelper asks for
     * a cover frame, and also when the video file does not exist.
     */
    public final Bitmap createCoverBitmap() {
        if (this.templateType != InterstitialTemplateType.TEMPLATE_GH && this.templateType != InterstitialTemplateType.TEMPLATE_DEFAULT_GH && !VideoTemplateHelper.needsCoverFrame(this.adInfo)) {
            return null;
        }
        String videoLocalPath = this.adInfo.getVideoLocalPath();
        if (!FileHelper.exists(videoLocalPath)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoLocalPath);
            // GH templates take the sync frame nearest time zero, scaled by AppListLoader.scale.
            if (this.templateType == InterstitialTemplateType.TEMPLATE_GH || this.templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH) {
                bitmap = AppListLoader.scale(mediaMetadataRetriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
                AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 150));
            } else {
                // Duration in milliseconds; the frame time is in microseconds.
                String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long durationMs = 0;
                try {
                    durationMs = Long.parseLong(extractMetadata);
                } catch (Exception unused) {
                }
                bitmap = mediaMetadataRetriever.getFrameAtTime(durationMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                AdLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 75));
            }
            mediaMetadataRetriever.release();
            return bitmap;
        } catch (Exception unused2) {
            return bitmap;
        }
    }

    /**
     * The first download for an ad registers a bridge built from the current adInfo; later
     * downloads reuse it, so one callback sees every asset result.
     */
    public final void cacheAsset(String url, boolean useMsaDiskLruCache) {
        if (this.downloadCallback == null) {
            this.downloadCallback = new SdkBridge(this.adInfo);
            this.adSlot.addCallback(this.downloadCallback);
        }
        this.adSlot.download(url, useMsaDiskLruCache);
    }

    /**
     * Skipped when no listener is set.
     */
    public final void reportRequestSuccess() {
        AdLogger.debug(HexDecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 32));
        if (this.loadListener != null) {
            this.loadListener.onAdRequestSuccess();
        }
    }

    /**
     * Posted through ALiYunUploader.execute; calls onAdLoadSuccess, then reports an event with the
     * ad's upId and the current time when adInfo is set.
     */
    public final void notifyLoadSuccess() {
        ALiYunUploader.execute(new Runnable() {
            @Override
            public void run() {
                EmptyMarker.this.loadListener.onAdLoadSuccess();
                if (EmptyMarker.this.adInfo != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    EventReporter.report(EmptyMarker.this.adInfo.getUpId(), EmptyMarker.this.adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 16), null, currentTimeMillis, null);
                }
            }
        });
    }

    /**
     * Does nothing without a listener. Called directly for request and dispatch failures, and
     * through postLoadFailed when the image download fails.
     */
    public final void notifyLoadFailed(AdError adError) {
        if (this.loadListener != null) {
            this.loadListener.onAdLoadFailed(adError.getCode(), adError.getMessage());
        }
    }

    public final void postLoadFailed(final AdError adError) {
        ALiYunUploader.execute(new Runnable() {
            @Override
            public void run() {
                EmptyMarker.this.notifyLoadFailed(adError);
            }
        });
    }

    /**
     * Both controllers are released whichever one showed the ad.
     */
    public void release() {
        this.uiController.e();
        this.uiControllerNew.e();
    }

    /**
     * Differs from bindAdInfo: templateType is not set, the icon is considered only for video ads,
     * and a non-video ad marks icon and video ready together. Example: a non-video ad whose image
     * is cached completes at once.
     */
    public final void bindVideoAdInfo(BaseAdInfo baseAdInfo) {
        this.adInfo = baseAdInfo;
        String assetImageUrl = baseAdInfo.getAssetImageUrl();
        String imagePath = this.adSlot.getLocalPath(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
        if (TextUtils.isEmpty(imagePath)) {
            AdLogger.debugFormat(Base64DecryptUtils.decrypt(new byte[]{}, 101), new Object[0]);
            cacheAsset(assetImageUrl, baseAdInfo.isUseMsaDiskLruCache());
        } else {
            AdLogger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 33), new Object[0]);
            baseAdInfo.setImgLocalPath(imagePath);
            this.imageReady = true;
        }
        if (baseAdInfo.isVideoAd()) {
            String videoUrl = baseAdInfo.getVideoUrl();
            String videoPath = this.adSlot.getLocalPath(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(videoPath)) {
                AdLogger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 186), new Object[0]);
                cacheAsset(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
            } else {
                AdLogger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 125), new Object[0]);
                baseAdInfo.setVideoLocalPath(videoPath);
                this.videoReady = true;
            }
            String iconUrl = baseAdInfo.getIconUrl();
            if (TextUtils.isEmpty(iconUrl)) {
                this.iconReady = true;
            } else {
                String iconPath = this.adSlot.getLocalPath(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconPath)) {
                    AdLogger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 15), new Object[0]);
                    cacheAsset(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
                } else {
                    AdLogger.debugFormat(Base64DecryptUtils.decrypt(new byte[]{}, 249), new Object[0]);
                    baseAdInfo.setIconLocalPath(iconPath);
                    this.iconReady = true;
                }
            }
        } else {
            this.iconReady = true;
            this.videoReady = true;
        }
        tryComplete();
    }
}
