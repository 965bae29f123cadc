/*
 * Sends an AdRequest to the library's request queue as a NativeAd2 task, built from its position
 * id and ad type. The outcome goes back to the request's listener: loaded ads to onAdLoaded, and
 * errors, wrapped as ALYMarker, to onAdError.
 */
package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.request.AdRequest;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.utils.error.ALYMarker;
import adsdk.core.internal.ads.impl.request.ALiYunUploader;
import adsdk.core.internal.ads.impl.request.model.NativeAd2;

/**
 * Hands an ad request on to the ad library's request queue and its answer back to the request's listener.
 */
public class Dark {
    public static final Dark instance = new Dark();

    public static Dark get() {
        return instance;
    }

    public void queryFeed(final AdRequest request) {
        // Only positionId, adType and listener are read here.
        ALiYunUploader.getInstance().submit(new NativeAd2(request.positionId, request.adType, new NativeAd2.Container() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                // The listener is called without a null check, so every request needs one set
                // before queryFeed.
                request.listener.onAdLoaded(ads);
            }

            @Override
            public void onAdFailed(EmptyMarker error) {
                request.listener.onAdError(new ALYMarker(error));
            }
        }));
    }
}
