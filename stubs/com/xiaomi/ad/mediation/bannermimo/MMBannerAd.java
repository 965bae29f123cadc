// Stand-in for the MiMo mediation SDK's loaded banner (com.xiaomi.ad.mediation.bannermimo.MMBannerAd): shows
// through the ad library's BannerAd in the config's container and activity, passing its callbacks on.
package com.xiaomi.ad.mediation.bannermimo;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public final BannerAd ad;
    public final MMAdConfig config;

    public MMBannerAd(BannerAd ad, MMAdConfig config) {
        this.ad = ad;
        this.config = config;
    }

    public void show(final AdBannerActionListener listener) {
        ad.showAd(config.bannerActivity, config.bannerContainer, 1f, new BannerAd.BannerInteractionListener() {
            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail(int code, String message) {
                listener.onAdRenderFail(code, message);
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClick() {
                listener.onAdClicked();
            }

            @Override
            public void onAdDismiss() {
                listener.onAdDismissed();
            }
        });
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);

        void onAdShow();
    }
}
