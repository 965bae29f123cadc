// Stand-in for the MiMo ad SDK's public banner-ad class (com.miui.zeus.mimo.sdk.BannerAd): its listeners, with
// the callbacks the ad library's banner code calls.
package com.miui.zeus.mimo.sdk;

public class BannerAd {
    public interface BannerInteractionListener {
        void onRenderSuccess();

        void onRenderFail(int code, String message);

        void onAdShow();

        void onAdClick();

        void onAdDismiss();
    }

    public interface AdBannerActionListener {
    }
}
