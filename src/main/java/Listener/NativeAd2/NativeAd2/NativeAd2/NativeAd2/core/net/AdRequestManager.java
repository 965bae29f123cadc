/*
 * Turns an AdRequest into a NativeAd2 task on the library's request queue, using its upId and
 * type. Loaded ads go to the request's callback through onSuccess, and errors go to onFailed
 * wrapped as AdError.
 */
package Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.core.net;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;
import adsdk.core.internal.ads.impl.request.ALiYunUploader;
import adsdk.core.internal.ads.impl.request.model.NativeAd2;
import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.core.request.AdRequest;
import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils.error.AdError;

/**
 * Hands an ad request on to the ad library's request queue and its answer back to the request's callback.
 */
public class AdRequestManager {
    public static final AdRequestManager instance = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return instance;
    }

    public void request(final AdRequest request) {
        // The count field is not passed on, and request.callback must be non-null, or the answer
        // throws.
        ALiYunUploader.getInstance().submit(new NativeAd2(request.upId, request.type, new NativeAd2.Container() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                request.callback.onSuccess(ads);
            }

            @Override
            public void onAdFailed(EmptyMarker error) {
                // Copies the code and message into AdError through its EmptyMarker constructor.
                request.callback.onFailed(new AdError(error));
            }
        }));
    }
}
