package app.core.ad.slot;

import app.core.ad.task.AdTask;

/**
 * One full-screen ad the game asked for, under the names the interstitial adapter uses: its events go back
 * like an AdTask's; closing it after it was shown is its success.
 */
public class AdSlot extends AdTask {
    public final String key;

    public AdSlot(int id, String key, String slotId, Callback callback) {
        super(id, slotId, callback);
        this.key = key;
    }

    public int getAdId() {
        return getId();
    }

    public String getKey() {
        return key;
    }

    public String getSlotId() {
        return getPosId();
    }

    public void clearState() {
        loaded = false;
    }

    public void reportLoadError(String event, String message, String code, String detail) {
        reportError(event, message, code, detail);
    }

    public void markLoaded() {
        onLoaded();
    }

    public void notifyLoaded() {
        onLoadFinished();
    }

    public void recordClick() {
        onClicked();
    }

    public void recordShow() {
        onShown();
    }

    public void markClosed() {
        result(0, "");
    }
}
