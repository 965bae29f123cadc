/*
 * Declares what a message-ad source implements per AdInfo: prepare, load, open, show and destroy,
 * plus the inherited timeout handler.
 */
package ad.video.core.base;

import ad.video.core.feed.AdInfo;

public abstract class BaseMsgAgent extends BaseAgent {
    public abstract void handleLoad(AdInfo adInfo);

    public abstract void handleOpen(AdInfo adInfo);

    public abstract void handleDestroy(AdInfo adInfo);

    public abstract void handleShow(AdInfo adInfo);

    public abstract void handlePrepare(AdInfo adInfo);
}
