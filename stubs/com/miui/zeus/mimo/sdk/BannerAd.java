// Stand-in for the MiMo ad SDK's public banner-ad class (com.miui.zeus.mimo.sdk.BannerAd): loadAd sends the
// banner request through the ad library's request queue (the tree holds no banner loader of its own) and keeps
// the first ad of the answer. Rendering belongs to the tree's banner presenter
// (adsdk/engine/internal/ad/common/banner/render/ActivityHolder with app/ads/banner/BannerAdView2), which is not in
// the build yet (its views are looked up by hidden resource names), so showAd reports a render failure.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;
import adsdk.core.internal.ads.impl.request.ALiYunUploader;
import adsdk.core.internal.ads.impl.request.model.NativeAd2;

public class BannerAd {
    public static final String AD_TYPE = "2";

    public BaseAdInfo adInfo;

    public void loadAd(String tagId, final BannerLoadListener listener) {
        ALiYunUploader.getInstance().submit(new NativeAd2(tagId, AD_TYPE, new NativeAd2.Container() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                if (ads == null || ads.isEmpty()) {
                    listener.onAdLoadFailed(MimoAdError.ERROR_3008.ERROR_CODE, MimoAdError.ERROR_3008.ERROR_MSG);
                    return;
                }
                adInfo = ads.get(0);
                listener.onAdLoadSuccess();
            }

            @Override
            public void onAdFailed(EmptyMarker error) {
                listener.onAdLoadFailed(error.getCode(), error.getMessage());
            }
        }));
    }

    public void showAd(Activity activity, ViewGroup container, float scale, BannerInteractionListener listener) {
        MimoAdError error = MimoAdError.ERROR_3000;
        listener.onRenderFail(error.ERROR_CODE, error.ERROR_MSG);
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
