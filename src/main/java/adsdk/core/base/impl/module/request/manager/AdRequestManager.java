/*
 * Copies the request's tag id and ad type into the library's request model, and adapts its two
 * callbacks to the listener's onLoad and onError.
 */
package adsdk.core.base.impl.module.request.manager;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;
import adsdk.core.base.impl.module.request.config.AdRequest;
import adsdk.core.base.impl.module.util.error.AdError;
import adsdk.core.internal.ads.impl.request.ALiYunUploader;
import adsdk.core.internal.ads.impl.request.model.NativeAd2;

/**
 * Hands an ad request on to the ad library's request queue and its answer back to the request's listener.
 */
public class AdRequestManager {
    /**
     * One shared instance, created eagerly when the class loads.
     */
    public static final AdRequestManager instance = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return instance;
    }

    public void execute(final AdRequest request) {
        // The listener is read only when the answer arrives, so it must be set on the request
        // before then; a null listener fails at that point.
        ALiYunUploader.getInstance().submit(new NativeAd2(request.tagId, request.adType, new NativeAd2.Container() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                request.listener.onLoad(ads);
            }

            @Override
            public void onAdFailed(EmptyMarker error) {
                request.listener.onError(new AdError(error));
            }
        }));
    }
}
