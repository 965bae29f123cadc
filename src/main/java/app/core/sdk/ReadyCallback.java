/*
 * Callback that EmptyMarker posts through UiHandler once an activity exists.
 */
package app.core.sdk;

public interface ReadyCallback {
    void onReady();
}
