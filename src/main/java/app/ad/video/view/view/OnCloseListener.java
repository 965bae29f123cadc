package app.ad.video.view.view;

/**
 * Told when a native view closes.
 */
public interface OnCloseListener {
    void onClose();
}
