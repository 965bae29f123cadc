package app.ad.video.view.view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.video.view.AdSettings;
import app.ad.core.core.video.AppHolder;

/**
 * Base of the native views the dispatcher picks: given the ad settings it lays the ad into the current activity;
 * closed, it leaves it and tells its close listener.
 */
public class ActivityHolder extends FrameLayout {
    public AdSettings nativeData;
    public AdSettings adSettings;
    public OnCloseListener onCloseListener;

    public ActivityHolder(Context context, AdSettings nativeData) {
        super(context);
        this.nativeData = nativeData;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    public void setData(AdSettings ad) {
        this.adSettings = ad;
        if (ad.getParent() == null) {
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        attach();
    }

    /** Puts this view on the current activity's screen. */
    public void attach() {
        Activity activity = AppHolder.getInstance().getActivity();
        if (activity != null && getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, getLayoutParams() != null
                    ? getLayoutParams() : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void close() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    public void onClick() {
        performClick();
    }
}
