package Listener.core.core.core.core.manager;

/** Asked to close a popup (true when the app came back to the foreground). */
public interface DismissListener {
    void onDismissRequest(boolean isDismiss);
}
