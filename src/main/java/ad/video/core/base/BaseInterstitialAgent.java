/*
 * Declares the steps an interstitial source implements per AdInfo: prepare, request, load, video
 * load, show and destroy, alongside the inherited timeout handler.
 */
package ad.video.core.base;

import ad.video.core.feed.AdInfo;

public abstract class BaseInterstitialAgent extends BaseAgent {
    public abstract void handlePrepare(AdInfo adInfo);

    public abstract void handleRequest(AdInfo adInfo);

    public abstract void handleLoad(AdInfo adInfo);

    public abstract void handleLoadVideo(AdInfo adInfo);

    public abstract void handleShow(AdInfo adInfo);

    public abstract void handleDestroy(AdInfo adInfo);
}
