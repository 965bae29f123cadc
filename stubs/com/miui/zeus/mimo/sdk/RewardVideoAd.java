// Stand-in for the MiMo ad SDK's public reward-video class (com.miui.zeus.mimo.sdk.RewardVideoAd): its listeners,
// with the callbacks the ad library's reward code calls.
package com.miui.zeus.mimo.sdk;

public class RewardVideoAd {
    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface RewardVideoInteractionListener {
    }

    public interface RewardVideoAdInteractionListener {
    }
}
