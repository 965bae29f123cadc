package ad.video.core.base;

import ad.video.core.feed.AdInfo;
import ad.video.core.feed.FeedAdView;

public abstract class BaseSplashAgent extends BaseAgent {
    /** The source's init agent, handed over before the splash shows. */
    public BaseInitAgent initAgent;

    public abstract void handleOpen(AdInfo adInfo, FeedAdView feedAdView);

    public abstract void handleClose(AdInfo adInfo);

    public abstract void handleDestroy();

    public abstract void showSplash(String pid, String appId, String splashUrl, String ip);
}
