// Stand-in for the MiMo mediation SDK's reward (com.xiaomi.ad.mediation.rewardvideoad.MMAdReward): what the
// request named (reward name and count).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    public final String name;
    public final int count;

    public MMAdReward(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
