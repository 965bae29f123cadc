// Stand-in for the MiMo ad SDK's public banner-ad class (com.miui.zeus.mimo.sdk.BannerAd): loadAd sends the
// banner request through the ad library's request queue (the tree holds no banner loader of its own) and keeps
// the first ad of the answer, with its picture fetched into the ad library's asset cache (the banner view shows
// it from there). showAd hands the ad on to the tree's banner presenter
// (adsdk/engine/internal/ad/common/banner/render/ActivityHolder with app/ads/banner/BannerAdView2).
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import NativeAd2.core.core.core.core.ad.download.AdSlot;
import adsdk.engine.internal.ad.common.banner.render.ActivityHolder;
import adsdk.engine.internal.ad.common.tracker.AdEventTracker;
import sdk.core.lib.media.base.download.cache.DownloadManager;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;
import adsdk.core.internal.ads.impl.request.ALiYunUploader;
import adsdk.core.internal.ads.impl.request.model.NativeAd2;

public class BannerAd {
    public static final String AD_TYPE = "2";

    public static final String TRACKER_NAME = "mimo_banner";

    public BaseAdInfo adInfo;
    public ActivityHolder presenter;

    public void loadAd(String tagId, final BannerLoadListener listener) {
        ALiYunUploader.getInstance().submit(new NativeAd2(tagId, AD_TYPE, new NativeAd2.Container() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                if (ads == null || ads.isEmpty()) {
                    listener.onAdLoadFailed(MimoAdError.ERROR_3008.ERROR_CODE, MimoAdError.ERROR_3008.ERROR_MSG);
                    return;
                }
                adInfo = ads.get(0);
                loadImage(adInfo, listener);
            }

            @Override
            public void onAdFailed(EmptyMarker error) {
                listener.onAdLoadFailed(error.getCode(), error.getMessage());
            }
        }));
    }

    /** The ad's picture from the asset cache, downloaded first when it isn't there; a failed download fails the load. */
    private void loadImage(final BaseAdInfo info, final BannerLoadListener listener) {
        final String url = info.getAssetImageUrl();
        final AdSlot cache = DownloadManager.getInstance();
        String path = url == null ? null : cache.getFromCache(url, info.isUseMsaDiskLruCache());
        if (url == null || path != null) {
            info.setImgLocalPath(path);
            listener.onAdLoadSuccess();
            return;
        }
        cache.addListener(new AdSlot.ActivityHolder() {
            @Override
            public void onLoaded(String unitId) {
                if (url.equals(unitId)) {
                    cache.removeListener(this);
                    info.setImgLocalPath(cache.getFromCache(url, info.isUseMsaDiskLruCache()));
                    listener.onAdLoadSuccess();
                }
            }

            @Override
            public void onFailed(String unitId) {
                if (url.equals(unitId)) {
                    cache.removeListener(this);
                    listener.onAdLoadFailed(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
                }
            }
        });
        cache.loadAd(url, info.isUseMsaDiskLruCache());
    }

    public void showAd(Activity activity, ViewGroup container, float scale, BannerInteractionListener listener) {
        if (presenter == null) {
            presenter = new ActivityHolder(activity, new AdEventTracker<BaseAdInfo>(activity, TRACKER_NAME));
        }
        presenter.load(activity, adInfo, container, scale, listener);
    }

    public void destroy() {
        if (presenter != null) {
            presenter.destroy();
        }
    }

    public interface BannerLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface BannerInteractionListener {
        void onRenderSuccess();

        void onRenderFail(int code, String message);

        void onAdShow();

        void onAdClick();

        void onAdDismiss();
    }

    public interface AdBannerActionListener {
    }
}
