// Stand-in for the MiMo ad SDK's public splash-ad class (com.miui.zeus.mimo.sdk.SplashAd): show hands the splash on
// to the tree's splash loader (Listener/NativeAd2/EmptyMarker/EmptyMarker/EmptyMarker/splash/internal/EmptyMarker:
// request through the ad library's request queue, picture into the asset cache, shown by
// renbezo/core/core/core/core/splash/common/SplashTemplateAd); its listener has the callbacks that code calls.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.splash.internal.EmptyMarker;

public class SplashAd {
    public EmptyMarker loader;

    /** Loads a splash ad for the ad position and shows it in the container. */
    public void show(ViewGroup container, String posId, SplashAdListener listener) {
        loader = new EmptyMarker();
        loader.show(container, posId, listener);
    }

    public void destroy() {
        if (loader != null) {
            loader.destroy();
        }
    }

    public interface SplashAdListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String message);

        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed();
    }
}
