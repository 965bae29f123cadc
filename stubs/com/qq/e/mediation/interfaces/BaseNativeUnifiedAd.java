// Stand-in for the GDT mediation native base (outside code): loads through the host, shows what it loaded.
package com.qq.e.mediation.interfaces;


import android.content.Context;

import com.qq.e.comm.plugin.ad.AdType;

public class BaseNativeUnifiedAd extends BaseAd {
    public BaseNativeUnifiedAd(Context context, String posId) {
        super(context, posId, AdType.NATIVEUNIFIEDAD);
    }

    public void loadData(int count) {
        load();
        if (ads.size() > count) {
            ads = new java.util.ArrayList<>(ads.subList(0, count));
        }
    }
}
