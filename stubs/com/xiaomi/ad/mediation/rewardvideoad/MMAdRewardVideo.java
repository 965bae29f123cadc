// Stand-in for the MiMo mediation SDK's reward-video loader (com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo):
// a request for one slot, handed on to the ad library's public RewardVideoAd; its answer comes back as a loaded
// MMRewardVideoAd or as the load error. When the ad library has no fill, the mediation's next network, GDT
// (its mediation ad BaseRewardAd, called on the main thread through ui.dispatch.AdUiDispatcher), gets the slot.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import ui.dispatch.AdUiDispatcher;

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
            public void onAdLoadFailed(final int code, final String message) {
                final BaseRewardAd gdt = new BaseRewardAd(application, tagId);
                AdUiDispatcher.loadRewardAd(gdt);
                AdUiDispatcher.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gdt.isValid()) {
                            listener.onRewardVideoAdLoaded(new MMRewardVideoAd(gdt, config));
                        } else {
                            listener.onRewardVideoAdLoadError(new MMAdError(MMAdError.LOAD_GENERAL_ERROR, code, message));
                        }
                    }
                });
            }
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }
}
