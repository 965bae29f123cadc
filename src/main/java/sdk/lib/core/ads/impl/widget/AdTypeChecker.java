package sdk.lib.core.ads.impl.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * An empty view put into an ad's container that tells when the container comes on screen or leaves it (attached
 * to or detached from the window, the window shown or hidden).
 */
public class AdTypeChecker extends View {
    public OnShownListener listener;

    public AdTypeChecker(ViewGroup container) {
        super(container.getContext());
    }

    public void setOnShownListener(OnShownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onViewShown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onViewHidden();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener == null) {
            return;
        }
        if (visibility == VISIBLE) {
            listener.onViewShown();
        } else {
            listener.onViewHidden();
        }
    }

    public interface OnShownListener {
        void onViewHidden();

        void onViewShown();
    }
}
