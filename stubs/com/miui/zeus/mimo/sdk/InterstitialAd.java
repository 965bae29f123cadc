// Stand-in for the MiMo ad SDK's public interstitial-ad class (com.miui.zeus.mimo.sdk.InterstitialAd): its
// listeners, with the callbacks the ad library's interstitial code calls.
package com.miui.zeus.mimo.sdk;

public class InterstitialAd {
    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface InterstitialAdInteractionListener {
    }

    public interface FullScreenInterstitialAdInteractionListener {
    }
}
