package ad.video.core.feed;

/**
 * What an ad source is started with: its app id and key.
 */
public class AdLoadParams {
    public final String appId;
    public final String appKey;

    public AdLoadParams(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
