package adsdk.core.base.impl.module.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.error.EmptyMarker;

/**
 * The ad library's error holder under the names the template loader uses.
 */
public class AdError extends EmptyMarker {
    public AdError(MimoAdError error) {
        super(error);
    }

    public AdError(EmptyMarker error) {
        setCode(error.getCode());
        setMessage(error.getMessage());
    }

    public int getErrorCode() {
        return getCode();
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
