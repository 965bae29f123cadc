package adsdk.internal.core.common.base.net.request;

import adsdk.internal.core.common.base.net.Listener;

/**
 * One ad request: the ad type, the ad slot (tag id), the position and who gets the answer.
 */
public class FeedAdView {
    public int type;
    public String tagId;
    public String position;
    public Listener listener;
}
