// Stand-in for the MiMo mediation SDK's full-screen interstitial loader (com.xiaomi.ad.mediation.
// fullscreeninterstitial.MMAdFullScreenInterstitial): a request for one slot, handed on to the ad library's public
// InterstitialAd; its answer comes back as a loaded MMFullScreenInterstitialAd or as the load error.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Application;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    public final Application application;
    public final String tagId;
    public InterstitialAd ad;

    public MMAdFullScreenInterstitial(Application application, String tagId) {
        this.application = application;
        this.tagId = tagId;
    }

    public void onCreate() {
        ad = new InterstitialAd();
    }

    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        final InterstitialAd current = ad != null ? ad : new InterstitialAd();
        current.loadAd(tagId, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadSuccess() {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(current));
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                listener.onFullScreenInterstitialAdLoadError(new MMAdError(MMAdError.LOAD_GENERAL_ERROR, code, message));
            }
        });
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}
