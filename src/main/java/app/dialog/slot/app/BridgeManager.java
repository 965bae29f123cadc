/*
 * Declares a readiness check and a way to attach an Android Context.
 */
package app.dialog.slot.app;

import android.content.Context;

public interface BridgeManager {
    boolean isReady();

    void attach(Context context);
}
