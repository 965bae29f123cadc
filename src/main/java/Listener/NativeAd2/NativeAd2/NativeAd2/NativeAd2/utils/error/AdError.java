package Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.utils.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;

/**
 * The ad library's error holder, made from a MimoAdError or from the request queue's error.
 */
public class AdError extends EmptyMarker {
    public AdError(MimoAdError error) {
        super(error);
    }

    public AdError(EmptyMarker error) {
        setCode(error.getCode());
        setMessage(error.getMessage());
    }
}
