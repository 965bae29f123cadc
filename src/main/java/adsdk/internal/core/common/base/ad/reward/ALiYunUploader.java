/*
 * Loads one reward video ad, caches its media, and reports it ready before launching a playback
 * activity on show. loadAd sends the request, and onAdListLoaded takes the first ad on a
 * background executor, hands over its DSP weight, then calls cacheAssets. cacheAssets uses cached
 * copies of the image, icon, screenshots and video, or starts downloads for what is missing. Four
 * readiness flags, shared by cacheAssets and the SdkBridge download callback, gate checkAllReady,
 * which stores a video frame in the registry and posts the success callback. show returns early
 * until a load has set adInfo.
 */
package adsdk.internal.core.common.base.ad.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import NativeAd2.core.core.core.core.ad.download.AdSlot;
import adsdk.internal.core.common.base.net.download.AdSlotProvider;
import adsdk.internal.core.common.base.util.AltComponentKey;
import adsdk.internal.core.common.base.util.AdTemplateHelper;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import adsdk.internal.core.common.base.util.TaskRunner;
import adsdk.internal.core.common.base.store.DownloadWorker;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;
import adsdk.internal.core.common.base.net.Listener;
import adsdk.internal.core.common.base.net.client.AdRequestClient;
import adsdk.internal.core.common.base.net.request.FeedAdView;
import adsdk.internal.core.common.base.util.file.FileUtils;

public class ALiYunUploader {

    /**
     * Created lazily by downloadAsset and registered with downloadCache only then; cleared after a
     * fatal download failure, so the next download registers a fresh bridge.
     */
    public SdkBridge callback; // 作为成员变量持有
    public BaseAdInfo adInfo;
    public Intent intent;
    public RewardVideoAd.RewardVideoLoadListener loadListener;
    public AdSlot downloadCache = AdSlotProvider.getDefault();

    /**
     * Each flag turns true when its resource is cached, downloaded or not needed for this ad;
     * checkAllReady acts only when all four are true.
     */
    public boolean imageReady = false, videoReady = false, iconReady = false, screenshotsReady = false;
    public RewardTemplateType templateType;
    // 截图是否已处理完毕（成功或失败）
    public final Map<String, Boolean> screenshotResults = new HashMap<>();
    // 截图是否下载成功
    public final Map<String, Boolean> screenshotRequests = new HashMap<>();
    /**
     * Maps screenshot URL to local file path, filled from cache hits and successful downloads, and
     * handed to the ad as a whole map.
     */
    public final Map<String, String> localScreenshotPaths = new HashMap<>();

    public ALiYunUploader() {
    }

    /**
     * Keeps the listener for every later callback and clears three of the flags before the request
     * is sent; the result arrives in onAdListLoaded or reportLoadFailed.
     */
    public void loadAd(String tagId, RewardVideoAd.RewardVideoLoadListener listener) {
        this.loadListener = listener;
        imageReady = videoReady = iconReady = false;
        FeedAdView request = new FeedAdView();
        request.type = 1;
        request.tagId = tagId;
        request.position = String.valueOf(0);
        request.listener = new Listener() {
            @Override
            public void onListLoaded(List<BaseAdInfo> list) {
                onAdListLoaded(list);
            }

            @Override
            public void onError(EmptyMarker marker) {
                reportLoadFailed(marker);
            }
        };
        AdRequestClient.getInstance().execute(request);
    }

    /**
     * Drops this ad's registry entry by id; does nothing before a load has set adInfo.
     */
    public void release() {
        if (adInfo != null) RewardAdRegistry.getInstance().remove(adInfo.getId());
    }

    public void show(Activity activity, RewardVideoAd.RewardVideoInteractionListener listener) {
        try {
            // Logs which of the two inputs is null and returns without starting any activity.
            if (adInfo == null || activity == null) {
                AdLogger.logError(HexDecryptUtils.decrypt(new byte[]{}, 255),
                        new StringBuilder().append(HexDecryptUtils.decrypt(new byte[]{}, 10)).append(adInfo == null)
                                .append(HexDecryptUtils.decrypt(new byte[]{}, 125)).append(activity == null).toString());
                return;
            }

            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 207), HexDecryptUtils.decrypt(new byte[]{}, 45));
            // The launch activity and the DownloadWorker registration are set before the intent is
            // built and started.
            adInfo.setLaunchActivity(activity);
            DownloadWorker.register(adInfo.getId(), adInfo);
            prepareIntent(activity);
            // The listener is stored in the registry under the ad id, replacing it only when a
            // different instance is passed.
            if (RewardAdRegistry.getInstance().getListener(adInfo.getId()) != listener) {
                RewardAdRegistry.getInstance().setListener(adInfo.getId(), listener);
            }
            // The intent carries only the ad id.
            activity.startActivity(intent);
        } catch (Exception e) {
            AdLogger.logException(Base64DecryptUtils.decrypt(new byte[]{}, 201), HexDecryptUtils.decrypt(new byte[]{}, 109), e);
        }
    }

    // region 辅助方法
    public final void prepareIntent(Activity activity) {
        // The template mode picks which of the two playback activity classes is launched.
        boolean isListMode = AdTemplateHelper.isUnknownMode(adInfo.getTemplateType());
        intent = isListMode ? new Intent(activity, RewardVideoAdActivityNew.class)
                : new Intent(activity, RewardVideoAdActivity.class);
        long id = adInfo.getId();
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 174), id);
    }

    public final void onAdListLoaded(final List<BaseAdInfo> infos) {
        // The list is handled on the shared executor, so the caching below runs off the caller's
        // thread.
        AltComponentKey.executor.submit(new Runnable() {
            @Override
            public void run() {
                // A null or empty list is reported as ERROR_2001, the same as a null first
                // element.
                if (infos == null || infos.size() <= 0) {
                    reportLoadFailed(new EmptyMarker(MimoAdError.ERROR_2001));
                    return;
                }
                // Only the first ad is used; any others in the list are ignored.
                final BaseAdInfo info = infos.get(0);
                if (info == null) {
                    reportLoadFailed(new EmptyMarker(MimoAdError.ERROR_2001));
                    return;
                }
                if (loadListener != null) {
                    AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 48));
                    // onAdRequestSuccess fires before any media is cached; onAdLoadSuccess comes
                    // later from checkAllReady.
                    loadListener.onAdRequestSuccess();
                }
                // templateType must be set before cacheAssets, which reads it for the icon and
                // screenshot decisions.
                templateType = RewardTemplateType.typeOf(info);
                DownloadWorker.register(info.getId(), info);
                cacheScreenshots(info);
                cacheAssets(info);
            }
        });
    }

    public final void cacheAssets(BaseAdInfo ad) {
        // adInfo is assigned here, so show and the download callbacks only see the ad from this
        // point on.
        this.adInfo = ad;
        String imgUrl = ad.getAssetImageUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            String cached = downloadCache.getCachedPath(imgUrl, ad.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(cached)) {
                AdLogger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 72), new Object[0]);
                downloadAsset(imgUrl, ad.isUseMsaDiskLruCache());
            } else {
                AdLogger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 72), new Object[0]);
                ad.setImgLocalPath(cached);
                imageReady = true;
            }
        } else {
            // An ad with no image URL counts as having its image ready.
            imageReady = true;
        }

        // The icon is needed outside that template mode, or when the template type asks for the
        // app icon.
        if (!AdTemplateHelper.isUnknownMode(adInfo.getTemplateType()) || templateType.isNeedDownloadAppIconResource()) {
            String iconUrl = ad.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String cached = downloadCache.getCachedPath(iconUrl, ad.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(cached)) {
                    AdLogger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 96), new Object[0]);
                    downloadAsset(iconUrl, ad.isUseMsaDiskLruCache());
                } else {
                    AdLogger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 40), new Object[0]);
                    ad.setIconLocalPath(cached);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
        }

        // Screenshots are fetched only in that template mode and only for the two TEMPLATE_6
        // types; every other ad counts them as ready at once.
        if (AdTemplateHelper.isUnknownMode(adInfo.getTemplateType())
                && (templateType == RewardTemplateType.TEMPLATE_6 || templateType == RewardTemplateType.TEMPLATE_6_HORIZONTAL)) {
            // Clearing the three maps keeps entries from a previous ad from counting toward this
            // one.
            screenshotRequests.clear();
            screenshotResults.clear();
            localScreenshotPaths.clear();
            for (String url : ad.getAppScreenshotUrls()) {
                if (TextUtils.isEmpty(url)) continue;
                String cached = downloadCache.getCachedPath(url, ad.isUseMsaDiskLruCache());
                if (!TextUtils.isEmpty(cached)) {
                    AdLogger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 72), new Object[0]);
                    localScreenshotPaths.put(url, cached);
                } else {
                    // A false entry marks a pending download. With three URLs, one cached and two
                    // missing, screenshotResults holds two false entries, so screenshotsReady
                    // waits for both callbacks.
                    screenshotRequests.put(url, false);
                    screenshotResults.put(url, false);
                    AdLogger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 43), new Object[0]);
                    downloadAsset(url, ad.isUseMsaDiskLruCache());
                }
            }
            // When every screenshot was already cached, screenshotResults is empty, so this
            // returns true and the paths are set here.
            if (checkAllScreenshotsLoaded()) {
                ad.setAppScreenshotsLocalPath(localScreenshotPaths);
                screenshotsReady = true;
            }
        } else {
            screenshotsReady = true;
        }

        if (ad.isVideoAd()) {
            String url = ad.getVideoUrl();
            String cached = downloadCache.getCachedPath(url, ad.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(cached)) {
                AdLogger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 164), new Object[0]);
                downloadAsset(url, ad.isUseMsaDiskLruCache());
            } else {
                AdLogger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 66), new Object[0]);
                ad.setVideoLocalPath(cached);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }
        // If every resource came from the cache, this call posts success right away; otherwise
        // SdkBridge calls it again as downloads finish.
        checkAllReady();
    }

    /**
     * All downloads go through the shared downloadCache, and results come back through the single
     * SdkBridge set on it.
     */
    public final void downloadAsset(String url, boolean msa) {
        if (callback == null) {
            callback = new SdkBridge();
            downloadCache.setCallback(callback);
        }
        downloadCache.download(url, msa);
    }

    public final void checkAllReady() {
        if (imageReady && videoReady && iconReady && screenshotsReady) {
            // The thumbnail is computed on the calling thread before the success callback is
            // posted.
            RewardAdRegistry.getInstance().setBitmap(adInfo.getId(), buildVideoThumbnail());
            submitReadyTask();
        }
    }

    public final void submitReadyTask() {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                notifyLoadSuccess();
            }
        });
    }

    /**
     * Returns null when there is no local video file, for example for a non-video ad, or when
     * reading the file throws.
     */
    public final Bitmap buildVideoThumbnail() {
        String vidPath = adInfo.getVideoLocalPath();
        if (!FileUtils.exists(vidPath)) return null;
        Bitmap bm = null;
        try {
            MediaMetadataRetriever mr = new MediaMetadataRetriever();
            mr.setDataSource(vidPath);
            String dur = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration = 0;
            try {
                // Duration is in milliseconds; a missing or unparsable value leaves 0, which takes
                // the frame at the start.
                duration = Long.parseLong(dur);
            } catch (Exception ignored) {
            }
            // Converts to microseconds and takes the sync frame nearest the end: a 15000 ms video
            // asks for 15,000,000 µs.
            bm = mr.getFrameAtTime(duration * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 97), HexDecryptUtils.decrypt(new byte[]{}, 193));
            mr.release();
        } catch (Exception ignored) {
        }
        return bm;
    }

    /**
     * True when nothing is pending. Entries turn true on success and on failure alike, so this
     * means every screenshot has been processed, not that each one succeeded.
     */
    public final boolean checkAllScreenshotsLoaded() {
        if (screenshotResults.isEmpty()) return true;
        for (Map.Entry<String, Boolean> e : screenshotResults.entrySet()) {
            Boolean v = e.getValue();
            if (v != null && !v) return false;
        }
        return true;
    }

    /**
     * True when no download was requested or at least one succeeded; with two requests where one
     * failed and one succeeded, it returns true.
     */
    public final boolean hasAnyScreenshotRequest() {
        if (screenshotRequests.isEmpty()) return true;
        for (Map.Entry<String, Boolean> e : screenshotRequests.entrySet()) {
            Boolean v = e.getValue();
            if (v != null && v) return true;
        }
        return false;
    }

    /**
     * Posts the failure report through TaskRunner.
     */
    public final void postLoadFailedTask(final EmptyMarker marker) {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                reportLoadFailed(marker);
            }
        });
    }

    /**
     * The marker's url and position are passed as the two arguments of onAdLoadFailed and are also
     * logged.
     */
    public final void reportLoadFailed(EmptyMarker marker) {
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 193) + marker.getUrl()
                + HexDecryptUtils.decrypt(new byte[]{}, 49) + marker.getPosition();
        AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 204), msg);
        if (loadListener != null) {
            loadListener.onAdLoadFailed(marker.getUrl(), marker.getPosition());
        }
    }

    /**
     * Reached only through submitReadyTask, after all four flags are true.
     */
    public final void notifyLoadSuccess() {
        AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 89));
        if (loadListener != null) loadListener.onAdLoadSuccess();
    }

    // 通过反射把 DSP 权重交给加载回调
    public final void cacheScreenshots(BaseAdInfo info) {
        // An ad without DSP weight skips the handoff and only logs.
        if (info.getDspWeight() == null) {
            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 90));
            return;
        }
        try {
            // Only a listener whose class string contains the given text receives the weight. The
            // method is looked up by name on a class named by a string and invoked with the
            // JSONArray. Any exception is logged as a warning and the load carries on.
            if (!loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 110))) {
                return;
            }
            Class<?> cls = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 42));
            Method m = cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 216), JSONArray.class);
            m.setAccessible(true);
            m.invoke(loadListener, info.getDspWeight());
        } catch (Exception e) {
            AdLogger.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 96), HexDecryptUtils.decrypt(new byte[]{}, 32), e);
        }
    }
    // endregion

    /**
     * 内部回调桥：实现 AdSlot.DownloadCallback，并更新各资源的状态
     */
    // region SdkBridge
    public class SdkBridge implements AdSlot.DownloadCallback {
        /**
         * The URL is matched against image, icon and video, then the screenshot keys, in that
         * order; the first match wins, so a URL shared by image and icon only marks the image.
         */
        @Override
        public void onSuccess(String url) {
            AdLogger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 94), new Object[0]);
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    imageReady = true;
                    adInfo.setImgLocalPath(downloadCache.getCachedPath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                    iconReady = true;
                    adInfo.setIconLocalPath(downloadCache.getCachedPath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = true;
                    adInfo.setVideoLocalPath(downloadCache.getCachedPath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (screenshotResults.containsKey(url)) {
                    // The screenshot is marked both processed and successful, and its local path
                    // is recorded before the completeness check.
                    screenshotResults.put(url, true);
                    screenshotRequests.put(url, true);
                    localScreenshotPaths.put(url, downloadCache.getCachedPath(url, adInfo.isUseMsaDiskLruCache()));
                    if (checkAllScreenshotsLoaded()) {
                        screenshotsReady = true;
                        adInfo.setAppScreenshotsLocalPath(localScreenshotPaths);
                    }
                }
            }
            // Runs even when the URL matched nothing, so a late callback can still complete the
            // load.
            checkAllReady();
        }

        @Override
        public void onFailure(String url) {
            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 39) + url;
            AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 131), msg);
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    imageReady = false;
                } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                    iconReady = false;
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = false;
                } else if (screenshotResults.containsKey(url)) {
                    // A failed screenshot still counts as processed, but as unsuccessful in
                    // screenshotRequests.
                    screenshotResults.put(url, true);
                    screenshotRequests.put(url, false);
                    if (checkAllScreenshotsLoaded()) {
                        // Once all screenshots are processed, they are ready only if at least one
                        // downloaded; if all of them failed, this sets false.
                        screenshotsReady = hasAnyScreenshotRequest();
                    }
                    if (screenshotsReady) {
                        adInfo.setAppScreenshotsLocalPath(localScreenshotPaths);
                    }
                }
            }
            // A failed image, video or icon, or a screenshot set with nothing usable, ends the
            // load: ERROR_3000 is posted and the bridge is detached.
            if (adInfo != null && (TextUtils.equals(url, adInfo.getAssetImageUrl())
                    || TextUtils.equals(url, adInfo.getVideoUrl())
                    || TextUtils.equals(url, adInfo.getIconUrl()) || (checkAllScreenshotsLoaded() && !screenshotsReady))) {
                postLoadFailedTask(new EmptyMarker(MimoAdError.ERROR_3000));
                downloadCache.unregister(this);
                callback = null;
            } else {
                // Otherwise the failure was not fatal, and the remaining downloads may still
                // complete the load.
                checkAllReady();
            }
        }
    }
    // endregion
}
