package adsdk.engine.internal.ad.common.exposure;

import android.os.Handler;
import android.view.ViewGroup;

import Listener.NativeAd2.ads.core.internal.exposure.AdExposure;

/**
 * Checks whether the ad's container is on screen (the ad library's exposure check) under the banner's names.
 */
public class ExposureChecker extends AdExposure {
    public ExposureChecker(Handler handler, ViewGroup view, OnShowListener listener) {
        super(handler, view, listener);
    }

    public interface OnShowListener extends ShowCallback {
    }
}
