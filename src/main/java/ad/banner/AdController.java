/*
 * Thin facade that forwards load, show and dismiss to the AdSlot singleton and tears down an ad by
 * cancelling it and dropping its id from AdRegistry; isSupported accepts any arguments.
 */
package ad.banner;

import app.core.helper.ad.AdDialog;
import app.core.helper.ad.AdInfo;
import app.core.ad.slot.AdRegistry;

public class AdController {
    public void destroy(AdInfo adInfo) {
        // A null ad is ignored; it is cancelled before its id is removed from the registry.
        if (adInfo != null) {
            adInfo.cancel();
            AdRegistry.getInstance().removeAd(adInfo.getAdId());
        }
    }

    public void dismiss(AdInfo adInfo) {
        AdSlot.getInstance().dismiss(adInfo);
    }

    public boolean isSupported(String... param) {
        return true;
    }

    public void load(AdInfo adInfo) {
        AdSlot.getInstance().load(adInfo);
    }

    /**
     * Unlike destroy, this neither checks for null nor touches the registry.
     */
    public void onDestroy(AdInfo adInfo) {
        adInfo.onDestroy();
    }

    public void show(AdInfo adInfo, AdDialog dialog) {
        AdSlot.getInstance().show(adInfo, dialog);
    }
}
