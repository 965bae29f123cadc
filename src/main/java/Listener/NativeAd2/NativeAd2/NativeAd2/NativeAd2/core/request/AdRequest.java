package Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.core.request;

import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.core.AdRequestCallback;

/**
 * One ad request: how many ads, the ad slot (up id), the ad type and who gets the answer.
 */
public class AdRequest {
    public int count;
    public String upId;
    public String type;
    public AdRequestCallback callback;
}
