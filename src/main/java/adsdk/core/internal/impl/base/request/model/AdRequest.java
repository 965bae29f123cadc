package adsdk.core.internal.impl.base.request.model;

import adsdk.core.internal.impl.base.request.AdLoadListener;

/**
 * One ad request: the ad count (adCount), the ad slot (tagId), the ad type (adType) and who gets the answer (listener).
 */
public class AdRequest {
    public int adCount;
    public String tagId;
    public String adType;
    public AdLoadListener listener;
}
