/*
 * Keeps one shared AdSlot, created on first use, that holds a single Callback and passes a boolean
 * result to it when notifyListener is called.
 */
package app.sdk.bridge;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class AdSlot {
    public static AdSlot instance;
    public Callback listener;

    public AdSlot() {
        Base64DecryptUtils.decrypt(new byte[]{}, 34);
        listener = null;
    }

    /**
     * The first call creates the instance and later calls return that same object, so every caller
     * shares one listener slot.
     */
    public static AdSlot getInstance() {
        if (instance == null) {
            instance = new AdSlot();
        }
        return instance;
    }

    public void setListener(Callback adInstence) {
        listener = adInstence;
    }

    public void notifyListener(boolean success) {
        // setListener must have been called first; with no listener set, this throws
        // NullPointerException.
        listener.onResult(success);
    }

    public interface Callback {
        void onResult(boolean success);
    }
}
