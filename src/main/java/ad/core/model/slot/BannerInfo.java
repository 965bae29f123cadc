package ad.core.model.slot;

import app.core.ad.task.AdTask;

/**
 * One banner the game asked for, under the names the banner adapter uses: its events go back like an AdTask's;
 * loadNext asks the game's side for the next banner of the rotation (event EVENT_NEXT).
 */
public class BannerInfo extends AdTask {
    public static final int TYPE_BANNER = 1;
    public static final int EVENT_NEXT = 4;

    public final int type;

    public BannerInfo(int id, String slotId, int type, Callback callback) {
        super(id, slotId, callback);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getSlotId() {
        return getPosId();
    }

    public void report(String event, String message, String code, String detail) {
        reportError(event, message, code, detail);
    }

    public void load() {
        onLoaded();
        onLoadFinished();
    }

    public void onClick() {
        onClicked();
    }

    public void onShow() {
        onShown();
    }

    /** The banner is on screen: its request has succeeded. */
    public void finishShow() {
        result(0, "");
    }

    public void loadNext() {
        send(EVENT_NEXT, 0, "");
    }

    public void recycle() {
        release();
    }
}
