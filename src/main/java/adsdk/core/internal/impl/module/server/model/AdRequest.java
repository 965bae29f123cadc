package adsdk.core.internal.impl.module.server.model;

import adsdk.core.internal.impl.module.server.AdRequestListener;

/**
 * One ad request: how many ads, the ad slot (tag id), the ad type and who gets the answer.
 */
public class AdRequest {
    public int adCount;
    public String tagId;
    public String adType;
    public AdRequestListener listener;
}
