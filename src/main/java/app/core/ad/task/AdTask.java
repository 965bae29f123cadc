package app.core.ad.task;

import app.core.base.util.log.Logger2;

/**
 * One ad the game asked for: its id, the ad slot (position id) it loads from, and the callback its events go back
 * to (click, shown, loaded, and one result: code 0 on success, the error code otherwise).
 */
public class AdTask {
    public static final int EVENT_CLICK = 0;
    public static final int EVENT_SHOW = 1;
    public static final int EVENT_LOADED = 2;
    public static final int EVENT_RESULT = 3;
    public static final int ERROR_UNKNOWN = -1;

    public interface Callback {
        void onAdEvent(AdTask task, int eventType, int errorCode, String message);
    }

    public final int id;
    public final String posId;
    public final Callback callback;
    public boolean loaded;
    public boolean finished;
    public boolean released;

    public AdTask(int id, String posId, Callback callback) {
        this.id = id;
        this.posId = posId;
        this.callback = callback;
    }

    public int getId() {
        return id;
    }

    public String getPosId() {
        return posId;
    }

    public void onLoaded() {
        loaded = true;
    }

    public void onLoadFinished() {
        send(EVENT_LOADED, 0, "");
    }

    public void onClicked() {
        send(EVENT_CLICK, 0, "");
    }

    public void onShown() {
        send(EVENT_SHOW, 0, "");
    }

    public void onRewardSuccess() {
        result(0, "");
    }

    /** An event that ends the task without success (no ad, no activity, closed before the reward). */
    public void reportEvent(String event, String message, String code, String detail) {
        result(parseCode(code), event + message + detail);
    }

    /** A load error with the ad library's code. */
    public void reportError(String event, String message, String code, String detail) {
        result(parseCode(code), event + message + detail);
    }

    public void release() {
        released = true;
    }

    public final void result(int code, String message) {
        if (finished) return;
        finished = true;
        send(EVENT_RESULT, code, message);
    }

    public final void send(int eventType, int code, String message) {
        Logger2.d("AdTask", id + " " + posId + " event " + eventType + " code " + code + " " + message);
        if (callback != null) callback.onAdEvent(this, eventType, code, message);
    }

    public static int parseCode(String code) {
        try {
            int value = Integer.parseInt(code);
            return value == 0 ? ERROR_UNKNOWN : value;
        } catch (Exception e) {
            return ERROR_UNKNOWN;
        }
    }
}
