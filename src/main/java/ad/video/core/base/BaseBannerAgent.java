/*
 * A banner agent opens an ad into a FeedAdView's container, and shows and destroys it, each call
 * keyed by AdInfo.
 */
package ad.video.core.base;

import ad.video.core.feed.AdInfo;
import ad.video.core.feed.FeedAdView;

public abstract class BaseBannerAgent extends BaseAgent {
    public abstract void handleOpen(AdInfo adInfo, FeedAdView feedAdView);

    public abstract void handleShow(AdInfo adInfo);

    public abstract void handleDestroy(AdInfo adInfo);
}
