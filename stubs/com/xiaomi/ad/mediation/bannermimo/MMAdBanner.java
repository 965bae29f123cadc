// Stand-in for the MiMo mediation SDK's banner loader (com.xiaomi.ad.mediation.bannermimo.MMAdBanner): a request
// for one slot, handed on to the ad library's public BannerAd; its answer comes back as the loaded MMBannerAd
// (to show in the config's container and activity) or as the load error.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public final Activity activity;
    public final String tagId;
    public BannerAd ad;

    public MMAdBanner(Activity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    public void onCreate() {
        ad = new BannerAd();
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        final BannerAd current = ad != null ? ad : new BannerAd();
        current.loadAd(tagId, new BannerAd.BannerLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(current, config)));
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                listener.onBannerAdLoadError(new MMAdError(MMAdError.LOAD_GENERAL_ERROR, code, message));
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
