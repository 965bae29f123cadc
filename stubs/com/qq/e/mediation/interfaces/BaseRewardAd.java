// Stand-in for the GDT mediation reward video base (outside code): loads through the host, shows what it loaded.
package com.qq.e.mediation.interfaces;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.plugin.ad.AdType;

public class BaseRewardAd extends BaseAd {
    public BaseRewardAd(Context context, String posId) {
        super(context, posId, AdType.REWARDVIDEOAD);
    }

    public void loadAD() { load(); }
    public void showAD() { markShown(); }
    public void showAD(Activity activity) { markShown(); }
}
