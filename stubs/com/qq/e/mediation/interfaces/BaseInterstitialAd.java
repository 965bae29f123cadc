// Stand-in for the GDT mediation interstitial base (outside code): loads through the host, shows what it loaded.
package com.qq.e.mediation.interfaces;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.plugin.ad.AdType;

public class BaseInterstitialAd extends BaseAd {
    public BaseInterstitialAd(Context context, String posId) {
        super(context, posId, AdType.UNIFIED_INTERSTITIAL);
    }

    public void loadAd() { load(); }
    public void loadFullScreenAD() { load(); }
    public void show() { markShown(); }
    public void show(Activity activity) { markShown(); }
    public void showAsPopupWindow() { markShown(); }
    public void showAsPopupWindow(Activity activity) { markShown(); }
    public void showFullScreenAD(Activity activity) { markShown(); }
}
