// Stand-in for the MiMo ad SDK's reward video player for the newer templates
// (com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew): plays like RewardVideoAdActivity.
package com.miui.zeus.mimo.sdk.ad.reward;

public class RewardVideoAdActivityNew extends RewardVideoAdActivity {
}
