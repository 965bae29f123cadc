package ad.video.banner.core;

import ad.video.view.AdSettings;
import app.core.ad.task.AdTask;

/**
 * One feed ad the game asked for, under the names the feed adapter uses: its events go back like an AdTask's;
 * the ready ad is kept for the game's side to lay out, and a retry listener reloads it.
 */
public class AdLoadCallback extends AdTask {
    public AdSettings ad;
    public AdRetryListener retryListener;
    public boolean loading = true;

    public AdLoadCallback(int id, String posId, Callback callback) {
        super(id, posId, callback);
    }

    public void hideLoading() {
        loading = false;
    }

    public void onError(String event, String message, String code, String detail) {
        reportError(event, message, code, detail);
    }

    public void onNoAd(String code, String message) {
        reportEvent("", message, code, "");
    }

    public void onAdReady(AdSettings ad) {
        this.ad = ad;
        onLoaded();
        onLoadFinished();
    }

    public void setRetryListener(AdRetryListener listener) {
        this.retryListener = listener;
    }

    public interface AdRetryListener {
        void retry();
    }
}
