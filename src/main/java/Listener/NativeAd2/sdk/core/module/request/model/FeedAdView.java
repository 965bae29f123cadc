package Listener.NativeAd2.sdk.core.module.request.model;

/** The ad slot an ad-config request is for: its position id, ad type and extra settings (JSON). */
public class FeedAdView {
    public String posId;
    public int type;
    public String extra;

    public FeedAdView(String posId, int type, String extra) {
        this.posId = posId;
        this.type = type;
        this.extra = extra;
    }
}
