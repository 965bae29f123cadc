/*
 * A singleton that turns each register call into one app-state monitor subscription, passing the
 * foreground flag straight to the listener.
 */
package Listener.core.core.core.core.manager;

import Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.lifecycle.ActivityHolder;
import Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.lifecycle.AppStateMonitor;

/** Hands the app's foreground changes (the app-state monitor) on to the popups as dismiss requests. */
public class DismissDispatcher {
    public static final DismissDispatcher instance = new DismissDispatcher();

    public static DismissDispatcher getInstance() {
        return instance;
    }

    /**
     * Each call adds a separate holder, so one listener registered twice hears every change twice.
     */
    public void register(final DismissListener listener) {
        AppStateMonitor.getInstance().register(new ActivityHolder() {
            @Override
            public void onStateChanged(boolean onForeground) {
                listener.onDismissRequest(onForeground);
            }
        });
    }
}
