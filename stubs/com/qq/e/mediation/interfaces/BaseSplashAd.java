// Stand-in for the GDT mediation splash base (outside code): loads through the host, shows what it loaded.
package com.qq.e.mediation.interfaces;

import android.view.ViewGroup;
import android.content.Context;

import com.qq.e.comm.plugin.ad.AdType;

public class BaseSplashAd extends BaseAd {
    public BaseSplashAd(Context context, String posId) {
        super(context, posId, AdType.SPLASH);
    }

    public void fetchAdOnly() { load(); }
    public void showAd(ViewGroup container) { markShown(); }
}
