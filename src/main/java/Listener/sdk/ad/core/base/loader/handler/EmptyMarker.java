/*
 * Contract that ALiYunUploader implements to start an ad load for a FeedAdView.
 */
package Listener.sdk.ad.core.base.loader.handler;

import Listener.sdk.ad.core.base.loader.view.FeedAdView;

public interface EmptyMarker {

    void upload(FeedAdView paramFeedAdView);
}
