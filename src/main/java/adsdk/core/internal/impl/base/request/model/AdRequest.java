package adsdk.core.internal.impl.base.request.model;

import adsdk.core.internal.impl.base.request.AdLoadListener;

/**
 * One ad request: the ad count (code), the ad slot (message), the ad type (tag) and who gets the answer (error).
 */
public class AdRequest {
    public int code;
    public String message;
    public String tag;
    public AdLoadListener error;
}
