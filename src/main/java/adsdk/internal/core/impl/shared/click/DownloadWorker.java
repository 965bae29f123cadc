package adsdk.internal.core.impl.shared.click;

/**
 * Where a banner was touched: the down and up points, the view's size and its place on screen.
 */
public class DownloadWorker {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int width;
    public int height;
    public int screenX;
    public int screenY;
}
