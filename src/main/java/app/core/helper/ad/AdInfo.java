package app.core.helper.ad;

import com.miui.zeus.mimo.sdk.TemplateAd;

import app.core.ad.slot.AdSlot;

/**
 * One template ad the game asked for, under the names the generic ad controller (ad.banner.AdController) uses:
 * its events go back like an AdSlot's; it holds the loaded ad and the dialog it is shown in.
 */
public class AdInfo extends AdSlot {
    public TemplateAd ad;
    public AdDialog dialog;

    public AdInfo(int id, String key, String slotId, Callback callback) {
        super(id, key, slotId, callback);
    }

    /** The loaded ad is given up: destroyed, and the info no longer counts as loaded. */
    public void cancel() {
        clearState();
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    public void onDestroy() {
        release();
    }
}
