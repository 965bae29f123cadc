/*
 * Relays a FeedAdView request through the ad library's request queue. execute builds the queue
 * item from the tag id and from the numeric type written as text. It passes the loaded list or the
 * error marker to the request's listener unchanged.
 */
package adsdk.internal.core.common.base.net.client;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;
import adsdk.core.internal.ads.impl.request.ALiYunUploader;
import adsdk.core.internal.ads.impl.request.model.NativeAd2;
import adsdk.internal.core.common.base.net.request.FeedAdView;

/**
 * Hands an ad request on to the ad library's request queue and its answer back to the request's listener.
 */
public class AdRequestClient {
    public static final AdRequestClient instance = new AdRequestClient();

    public static AdRequestClient getInstance() {
        return instance;
    }

    /**
     * The request's listener must be non-null by the time the queue answers, because both
     * callbacks dereference it.
     */
    public void execute(final FeedAdView request) {
        // The int type becomes a string for the queue; for example, type 3 is sent as "3".
        ALiYunUploader.getInstance().submit(new NativeAd2(request.tagId, String.valueOf(request.type), new NativeAd2.Container() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                request.listener.onListLoaded(ads);
            }

            @Override
            public void onAdFailed(EmptyMarker error) {
                request.listener.onError(error);
            }
        }));
    }
}
