/*
 * Relays an AdRequest through the ad library's request queue. request builds the queue item from
 * the request's tag id and ad type. It passes both outcomes to the request's listener as they
 * arrive, with no wrapping.
 */
package adsdk.core.internal.impl.base.request.manager;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;
import adsdk.core.internal.ads.impl.request.ALiYunUploader;
import adsdk.core.internal.ads.impl.request.model.NativeAd2;
import adsdk.core.internal.impl.base.request.model.AdRequest;

/**
 * Hands an ad request on to the ad library's request queue and its answer back to the request's listener.
 */
public class AdManager {
    /**
     * The single shared instance, created when the class loads; get always returns this same
     * object.
     */
    public static final AdManager instance = new AdManager();

    public static AdManager get() {
        return instance;
    }

    /**
     * The request must carry a non-null listener, because both callbacks dereference
     * request.listener without a check.
     */
    public void request(final AdRequest request) {
        ALiYunUploader.getInstance().submit(new NativeAd2(request.tagId, request.adType, new NativeAd2.Container() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                // The ad list is passed on as the queue delivered it, with no copy or filtering.
                request.listener.onLoaded(ads);
            }

            @Override
            public void onAdFailed(EmptyMarker error) {
                request.listener.onError(error);
            }
        }));
    }
}
