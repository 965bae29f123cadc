// Stand-in for the MiMo mediation SDK's loaded (half-screen) interstitial (com.xiaomi.ad.mediation.interstitialad.
// MMInterstitialAd): it holds the ad library's InterstitialAd, which onDestroy releases.
package com.xiaomi.ad.mediation.interstitialad;

import com.miui.zeus.mimo.sdk.InterstitialAd;

public class MMInterstitialAd {
    public final InterstitialAd ad;

    public MMInterstitialAd(InterstitialAd ad) {
        this.ad = ad;
    }

    public void onDestroy() {
        ad.destroy();
    }
}
