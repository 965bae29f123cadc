// Stand-in for the MiMo mediation SDK's loaded reward video (com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd):
// shows through the ad library's RewardVideoAd and passes its player's callbacks on to the interaction listener
// (the reward with the name and count of the request). A GDT ad (the mediation's next network) shows through
// AdUiDispatcher; GDT's stand-in plays no video: it is told shown, watched to the end and closed.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import ui.dispatch.AdUiDispatcher;

public class MMRewardVideoAd {
    public final RewardVideoAd ad;
    public final MMAdConfig config;
    public final BaseRewardAd gdt;
    public RewardVideoAdInteractionListener listener;

    public MMRewardVideoAd(RewardVideoAd ad, MMAdConfig config) {
        this.ad = ad;
        this.gdt = null;
        this.config = config;
    }

    public MMRewardVideoAd(BaseRewardAd gdt, MMAdConfig config) {
        this.ad = null;
        this.gdt = gdt;
        this.config = config;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final MMRewardVideoAd self = this;
        if (gdt != null) {
            AdUiDispatcher.showRewardAd(gdt, activity);
            AdUiDispatcher.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && gdt.shownCount > 0) {
                        listener.onAdShown(self);
                        listener.onAdVideoComplete(self);
                        listener.onAdReward(self, new MMAdReward(config.rewardName, config.rewardCount));
                        listener.onAdClosed(self);
                    }
                }
            });
            return;
        }
        ad.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {
            @Override
            public void onAdPresent() {
                if (listener != null) listener.onAdShown(self);
            }

            @Override
            public void onAdClick() {
                if (listener != null) listener.onAdClicked(self);
            }

            @Override
            public void onAdDismissed() {
                if (listener != null) listener.onAdClosed(self);
            }

            @Override
            public void onAdFailed(String message) {
                if (listener != null) listener.onAdError(self, new MMAdError(MMAdError.SHOW_ERROR, 0, message));
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) listener.onAdVideoComplete(self);
            }

            @Override
            public void onVideoSkip() {
                if (listener != null) listener.onAdVideoSkipped(self);
            }

            @Override
            public void onReward() {
                if (listener != null) listener.onAdReward(self, new MMAdReward(config.rewardName, config.rewardCount));
            }
        });
    }

    public void destroy() {
        if (ad != null) ad.destroy();
    }

    public interface RewardVideoAdInteractionListener {
        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }
}
