/*
 * Tracks interstitial ads by integer id so that an ad task can later release the ad stored under
 * its own id.
 */
package app.ad.banner;

import android.util.SparseArray;

import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import app.core.ad.task.AdTask;

public class DownloadWorker {

    public SparseArray<MMInterstitialAd> ads = new SparseArray<MMInterstitialAd>();

    public boolean isEnabled(String... filename) {
        return true;
    }

    public void destroyAd(AdTask adRequest) {
        try {
            int id = adRequest.getId();
            MMInterstitialAd adToDestroy = ads.get(id);
            // Removing before onDestroy means the entry is gone even if onDestroy then throws.
            ads.remove(id);
            // An id with no stored ad gives null here, so the exception this raises is caught and
            // ignored, like any other.
            adToDestroy.onDestroy();
        } catch (Exception exception) {
        }

    }
}
