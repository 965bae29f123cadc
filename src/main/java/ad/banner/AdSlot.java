/*
 * Keeps no per-ad state itself; each ad's TemplateAd and dialog live on its AdInfo. load must run
 * before show, and dismiss closes the dialog on close or render failure.
 */
package ad.banner;

import com.miui.zeus.mimo.sdk.TemplateAd;

import app.core.base.util.log.Logger2;
import app.core.helper.ad.AdDialog;
import app.core.helper.ad.AdInfo;

/**
 * The template-ad format behind the generic ad controller (AdController): loads an ad info's slot through the ad
 * library's TemplateAd, shows it in the info's dialog and reports load, show, click and close on the info.
 */
public class AdSlot {
    public static final String TAG = "AdSlot";
    public static final AdSlot instance = new AdSlot();

    public static AdSlot getInstance() {
        return instance;
    }

    public void load(final AdInfo adInfo) {
        Logger2.log(TAG, "load " + adInfo.getAdId() + " " + adInfo.getSlotId());
        final TemplateAd ad = new TemplateAd();
        adInfo.ad = ad;
        ad.load(adInfo.getSlotId(), new TemplateAd.TemplateAdLoadListener() {
            @Override
            public void onAdLoaded() {
                adInfo.markLoaded();
                adInfo.notifyLoaded();
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                Logger2.log(TAG, "load failed " + code + " " + message);
                // The library's int code is passed as a string, with the first and last fields
                // empty.
                adInfo.reportLoadError("", message, "" + code, "");
            }
        });
    }

    public void show(final AdInfo adInfo, AdDialog dialog) {
        // A null ad means load was never called for this info: an error is reported and no dialog
        // opens.
        if (adInfo.ad == null) {
            adInfo.reportError("", "not loaded", "", "");
            return;
        }
        // Stored before showing so dismiss, run from the close or render-failure callbacks, can
        // find this dialog.
        adInfo.dialog = dialog;
        dialog.show();
        adInfo.ad.show(dialog.container, new TemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
                adInfo.recordShow();
            }

            @Override
            public void onAdClick() {
                adInfo.recordClick();
            }

            @Override
            public void onAdDismissed() {
                // The dialog closes before the info is marked closed.
                dismiss(adInfo);
                adInfo.markClosed();
            }

            @Override
            public void onAdRenderFailed(int code, String message) {
                dismiss(adInfo);
                adInfo.reportError("", message, "" + code, "");
            }
        });
    }

    public void dismiss(AdInfo adInfo) {
        // Clearing the field makes a later dismiss for the same info do nothing.
        if (adInfo.dialog != null) {
            adInfo.dialog.dismiss();
            adInfo.dialog = null;
        }
    }
}
