package Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.lifecycle;

/** Told when the app goes to the foreground or the background. */
public interface ActivityHolder {
    void onStateChanged(boolean onForeground);
}
