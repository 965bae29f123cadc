// Stand-in for the MiMo ad SDK's public native-ad class (com.miui.zeus.mimo.sdk.NativeAd): the tree holds the
// library's native loader (adsdk/core/internal/impl/base/nativead/loader/ALiYunUploader), so load, view binding and
// destroy hand on to it; the app renders the loaded ad itself and registers its view.
package com.miui.zeus.mimo.sdk;

import android.view.View;

import adsdk.core.internal.impl.base.nativead.loader.ALiYunUploader;
import adsdk.core.internal.impl.base.nativead.loader.NativeAd2;

public class NativeAd {
    public final ALiYunUploader loader = new ALiYunUploader();

    public void load(String tagId, NativeAdLoadListener listener) {
        loader.loadAd(tagId, listener);
    }

    public void registerAdView(View view, NativeAdInteractionListener listener) {
        loader.bindAdView(view, listener);
    }

    public void destroy() {
        loader.release();
    }

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAd2 data);

        void onAdLoadFailed(int code, String message);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }
}
