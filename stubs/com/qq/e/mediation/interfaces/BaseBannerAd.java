// Stand-in for the GDT mediation banner base (outside code): loads through the host, shows what it loaded.
package com.qq.e.mediation.interfaces;


import android.content.Context;

import com.qq.e.comm.plugin.ad.AdType;

public class BaseBannerAd extends BaseAd {
    public BaseBannerAd(Context context, String posId) {
        super(context, posId, AdType.UNIFIED_BANNER);
    }

    public void loadAD() { load(); }
}
