/*
 * Does the same relay as AdManager, for the module's AdRequest. load submits the tag id and ad
 * type to the request queue. On success the ads go to the listener unchanged. On failure the
 * queue's error marker is copied into a new AdError, so the listener gets the module's own error
 * type.
 */
package adsdk.core.internal.impl.module.server.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;
import adsdk.core.internal.ads.impl.request.ALiYunUploader;
import adsdk.core.internal.ads.impl.request.model.NativeAd2;
import adsdk.core.internal.impl.module.server.model.AdRequest;
import adsdk.core.internal.impl.module.utils.error.AdError;

/**
 * Hands an ad request on to the ad library's request queue and its answer back to the request's listener.
 */
public class AdRequestManager {
    public static final AdRequestManager instance = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return instance;
    }

    /**
     * request.listener is read only when the queue answers, so the listener must be set by then,
     * not necessarily before load.
     */
    public void load(final AdRequest request) {
        ALiYunUploader.getInstance().submit(new NativeAd2(request.tagId, request.adType, new NativeAd2.Container() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                request.listener.onAdLoaded(ads);
            }

            @Override
            public void onAdFailed(EmptyMarker error) {
                // The AdError(EmptyMarker) constructor copies only the code and message into a new
                // object.
                request.listener.onError(new AdError(error));
            }
        }));
    }
}
