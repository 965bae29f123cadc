package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.utils.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;

/**
 * The ad library's error holder, made from a MimoAdError or from the request queue's error.
 */
public class ALYMarker extends EmptyMarker {
    public ALYMarker(MimoAdError error) {
        super(error);
    }

    public ALYMarker(EmptyMarker error) {
        setCode(error.getCode());
        setMessage(error.getMessage());
    }
}
