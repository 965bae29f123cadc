/*
 * Holds one ad slot's bound ActivityInitializer and forwards lifecycle events to an optional
 * Listener. load or preload binds the first non-null initializer, tags it with the slot id and
 * sets its state to 1. show, dismiss, reward, attach and detach only relay to the listener. close
 * notifies the listener and then releases the slot, which sets state 0 and drops both the
 * initializer and the listener.
 */
package app.ads.core.feed;

import com.guard.IdMapper;

public class AdSlot {
    public String slotId = "";
    public ActivityInitializer initializer = null;
    public Listener listener = null;
    public int position = -1;

    public boolean loading = false;

    /**
     * The loading flag is set before any work, and neither clear nor release resets it, so only
     * the first call on an instance gets past this check. onLoaded fires only if this call did the
     * binding, while onReadyChanged also reports true when preload bound an initializer earlier.
     */
    public void load(ActivityInitializer initializer) {
        if (loading) {
            return;
        }
        loading = true;
        if (initializer != null && this.initializer == null) {
            bindInitializer(initializer);
            if (listener != null) {
                listener.onLoaded();
            }
        }
        if (listener != null) {
            listener.onReadyChanged(this.initializer != null);
        }
    }

    public void preload(ActivityInitializer initializer) {
        if (this.initializer == null) {
            if (initializer != null) {
                bindInitializer(initializer);
                if (listener != null) {
                    listener.onLoaded();
                }
            }
        }
    }

    public ActivityInitializer getInitializer() {
        return initializer;
    }

    public void attachHolder(ActivityHolder holder) {
        if (listener != null) {
            listener.onAttach(holder);
        }
    }

    public void detachHolder(ActivityHolder holder) {
        if (listener != null) {
            listener.onDetach(holder);
        }
    }

    /**
     * Only the first initializer is kept and later calls are ignored, so the argument must be
     * non-null whenever none is bound yet. setAdUnitId gets the IdMapper-mapped id while
     * attachSlot gets the raw slotId.
     */
    public void bindInitializer(ActivityInitializer initializer) {
        if (this.initializer == null) {
            this.initializer = initializer;
            initializer.setAdUnitId(getSlotId());
            this.initializer.attachSlot(slotId);
            this.initializer.setState(1);
        }
    }

    public void show() {
        if (listener != null) {
            listener.onShow();
        }
    }

    public void dismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void reward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    /**
     * The listener is told before clear, because release sets listener to null.
     */
    public void close() {
        if (listener != null) {
            listener.onClose();
        }
        clear();
    }

    public void clear() {
        release();
    }

    public void release() {
        SdkBridge.getInstance().register(this);
        if (initializer != null) {
            initializer.setState(0);
        }
        initializer = null;
        listener = null;
    }

    public interface Listener {
        void onReadyChanged(boolean ready);

        void onLoaded();

        void onAttach(ActivityHolder holder);

        void onDetach(ActivityHolder holder);

        void onShow();

        void onDismiss();

        void onReward();

        void onClose();
    }

    public int getPosition() {
        return position;
    }

    public String getSlotId() {
        return IdMapper.map(slotId);
    }
}
