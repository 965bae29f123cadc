/*
 * Declares open, show and destroy per AdInfo for a reward-video source, plus the inherited
 * timeout.
 */
package ad.video.core.base;

import ad.video.core.feed.AdInfo;

public abstract class BaseRewardVideoAgent extends BaseAgent {
    public abstract void handleOpen(AdInfo adInfo);

    public abstract void handleShow(AdInfo adInfo);

    public abstract void handleDestroy(AdInfo adInfo);
}
