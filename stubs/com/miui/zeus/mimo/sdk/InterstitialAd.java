// Stand-in for the MiMo ad SDK's public interstitial-ad class (com.miui.zeus.mimo.sdk.InterstitialAd): the tree
// holds the library's interstitial loader (Listener/NativeAd2/NativeAd2/NativeAd2/NativeAd2/interstitial/
// interstitial/EmptyMarker), so load, show and destroy hand on to it; the listeners carry the callbacks the loader
// and the interstitial screen call.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import Listener.NativeAd2.NativeAd2.NativeAd2.NativeAd2.interstitial.interstitial.EmptyMarker;

public class InterstitialAd {
    public final EmptyMarker loader = new EmptyMarker();

    public void loadAd(String tagId, InterstitialAdLoadListener listener) {
        loader.load(tagId, listener);
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        loader.show(activity, listener);
    }

    public void destroy() {
        loader.release();
    }

    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String message);

        void onVideoEnd();
    }

    public interface FullScreenInterstitialAdInteractionListener extends InterstitialAdInteractionListener {
    }
}
