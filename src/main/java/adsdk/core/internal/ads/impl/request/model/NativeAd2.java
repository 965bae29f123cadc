package adsdk.core.internal.ads.impl.request.model;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;

/**
 * One ad request: the ad slot (tag id), the ad type and who gets the answer.
 */
public class NativeAd2 {
    public String tagId;
    public String adType;
    public Container container;

    public NativeAd2(String tagId, String adType, Container container) {
        this.tagId = tagId;
        this.adType = adType;
        this.container = container;
    }

    public interface Container {
        void onAdsLoaded(List<BaseAdInfo> ads);

        void onAdFailed(EmptyMarker error);
    }
}
