// Stand-in for the MiMo ad SDK's public reward-video class (com.miui.zeus.mimo.sdk.RewardVideoAd): the tree holds
// the library's reward loader (adsdk/internal/core/common/base/ad/reward/ALiYunUploader), so load, show and destroy
// hand on to it; the listeners carry the callbacks the loader and the reward player activity call.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import adsdk.internal.core.common.base.ad.reward.ALiYunUploader;

public class RewardVideoAd {
    public final ALiYunUploader loader = new ALiYunUploader();

    public void loadAd(String tagId, RewardVideoLoadListener listener) {
        loader.loadAd(tagId, listener);
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        loader.show(activity, listener);
    }

    public void destroy() {
        loader.release();
    }

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String message);

        void onVideoComplete();

        void onVideoSkip();

        void onReward();
    }

    public interface RewardVideoAdInteractionListener extends RewardVideoInteractionListener {
    }
}
