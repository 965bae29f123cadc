// Stand-in for the MiMo mediation SDK's reward-video loader (com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo):
// a request for one slot, handed on to the ad library's public RewardVideoAd; its answer comes back as a loaded
// MMRewardVideoAd or as the load error.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    public final Application application;
    public final String tagId;

    public MMAdRewardVideo(Application application, String tagId) {
        this.application = application;
        this.tagId = tagId;
    }

    public void load(final MMAdConfig config, final RewardVideoAdListener listener) {
        final RewardVideoAd ad = new RewardVideoAd();
        ad.loadAd(tagId, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadSuccess() {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd(ad, config));
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                listener.onRewardVideoAdLoadError(new MMAdError(MMAdError.LOAD_GENERAL_ERROR, code, message));
            }
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }
}
