/*
 * Tracks one ad's show and click for one view. bindInfo sets the ad and clears the shown flag.
 * bindView installs a click listener and fires the show either at once or after a later layout,
 * and finish detaches both. The shown flag lets the show fire at most once per bindInfo, and track
 * does nothing until an ad is bound.
 */
package adsdk.core.internal.impl.base.nativead.loader;

import android.view.View;
import android.view.ViewTreeObserver;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

/**
 * Binds a native ad to the view the app rendered it in: shown once the view is laid out on screen, clicked on a
 * tap; both are tracked to the ad's monitor urls through the ad analytics and passed to the listener.
 */
public class ActivityHolder {
    public BaseAdInfo info;
    public View view;
    public NativeAd.NativeAdInteractionListener listener;
    public boolean shown;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public void bindInfo(BaseAdInfo info) {
        this.info = info;
        this.shown = false;
    }

    public void bindView(View view, final NativeAd.NativeAdInteractionListener listener) {
        this.view = view;
        this.listener = listener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                track(AdEvent.CLICK);
                if (ActivityHolder.this.listener != null) ActivityHolder.this.listener.onAdClick();
            }
        });
        // A view that is already visible with a nonzero width counts as shown now; otherwise the
        // show waits for a global layout in which the view reports isShown.
        if (view.isShown() && view.getWidth() > 0) {
            onShown();
        } else {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (ActivityHolder.this.view != null && ActivityHolder.this.view.isShown()) {
                        // The listener removes itself on the first qualifying layout, so later
                        // layouts do not run it again.
                        ActivityHolder.this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        layoutListener = null;
                        onShown();
                    }
                }
            };
            view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public final void onShown() {
        // Stops a second show coming from either path, or from repeated bindView calls for the
        // same ad.
        if (shown) return;
        shown = true;
        track(AdEvent.VIEW);
        if (listener != null) listener.onAdShow();
    }

    public final void track(AdEvent event) {
        if (info != null) {
            adsdk.core.internal.shared.base.utils.tracking.EmptyMarker.trackAdEvent(event.name(), info,
                    info.getUpId(), null, System.currentTimeMillis(), null);
        }
    }

    public void finish() {
        if (view != null) view.setOnClickListener(null);
        // The pending layout listener is removed before the view is dropped, so no layout after
        // finish can still reach onShown.
        if (view != null && layoutListener != null) view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        layoutListener = null;
        view = null;
        listener = null;
    }
}
