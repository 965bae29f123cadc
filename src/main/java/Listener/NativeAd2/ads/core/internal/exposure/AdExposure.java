package Listener.NativeAd2.ads.core.internal.exposure;

import android.os.Handler;
import android.view.ViewGroup;

/**
 * Checks whether the ad's container is on screen: reports it shown once it is, else checks again shortly.
 */
public class AdExposure implements Runnable {
    public static final long CHECK_INTERVAL = 200L;

    public final Handler handler;
    public final ViewGroup view;
    public final ShowCallback callback;

    public AdExposure(Handler handler, ViewGroup view, ShowCallback callback) {
        this.handler = handler;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (view != null && view.isShown()) {
            callback.onAdShow();
        } else if (view != null) {
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    }

    public interface ShowCallback {
        void onAdShow();
    }
}
