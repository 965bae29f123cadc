package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.utils.error.ALYMarker;

/**
 * The answer to an ad request: the ads, or the error.
 */
public interface AdLoadListener {
    void onAdLoaded(List<BaseAdInfo> list);

    void onAdError(ALYMarker error);
}
