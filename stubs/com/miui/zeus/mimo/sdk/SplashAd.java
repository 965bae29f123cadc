// Stand-in for the MiMo ad SDK's public splash-ad class (com.miui.zeus.mimo.sdk.SplashAd): its listener, with the
// callbacks the ad library's splash code calls.
package com.miui.zeus.mimo.sdk;

public class SplashAd {
    public interface SplashAdListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String message);

        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed();
    }
}
