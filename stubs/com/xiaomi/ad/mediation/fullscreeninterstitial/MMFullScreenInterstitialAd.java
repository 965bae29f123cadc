// Stand-in for the MiMo mediation SDK's loaded full-screen interstitial (com.xiaomi.ad.mediation.
// fullscreeninterstitial.MMFullScreenInterstitialAd): shows through the ad library's InterstitialAd and passes its
// screen's callbacks on to the interaction listener.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.InterstitialAd;

public class MMFullScreenInterstitialAd {
    public final InterstitialAd ad;
    public FullScreenInterstitialAdInteractionListener listener;

    public MMFullScreenInterstitialAd(InterstitialAd ad) {
        this.ad = ad;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final MMFullScreenInterstitialAd self = this;
        ad.show(activity, new InterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (listener != null) listener.onAdShown(self);
            }

            @Override
            public void onAdClick() {
                if (listener != null) listener.onAdClicked(self);
            }

            @Override
            public void onAdClosed() {
                if (listener != null) listener.onAdClosed(self);
            }

            @Override
            public void onRenderFail(int code, String message) {
                if (listener != null) listener.onAdRenderFail(self, code, message);
            }

            @Override
            public void onVideoEnd() {
                if (listener != null) listener.onAdVideoComplete(self);
            }
        });
    }

    public void onDestroy() {
        ad.destroy();
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}
