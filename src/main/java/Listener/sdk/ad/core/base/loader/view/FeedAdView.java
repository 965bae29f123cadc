package Listener.sdk.ad.core.base.loader.view;

import adsdk.core.internal.ads.impl.request.model.NativeAd2;

/** A feed ad request (slot, type, who gets the ads) and the uploader told when it cannot be sent. */
public class FeedAdView extends NativeAd2 {
    public Uploader uploader;

    public FeedAdView(String tagId, String adType, Container container, Uploader uploader) {
        super(tagId, adType, container);
        this.uploader = uploader;
    }

    public interface Uploader {
        void upload(Listener.sdk.ad.core.base.util.model.NativeAd2 result);
    }
}
