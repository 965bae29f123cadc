package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.request;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.AdLoadListener;

/**
 * One ad request: how many ads, the ad position, the ad type and who gets the answer.
 */
public class AdRequest {
    public int adCount;
    public String positionId;
    public String adType;
    public AdLoadListener listener;
}
