package Listener.core.core.core.core.activate;

/** What the activate popup B shows: the app's name, its image, and how long (ms) it stays. */
public class ActivateInfo {
    public String subtitle;
    public int imageRes;
    public long popupConfig;

    public ActivateInfo(String subtitle, int imageRes, long popupConfig) {
        this.subtitle = subtitle;
        this.imageRes = imageRes;
        this.popupConfig = popupConfig;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getImageRes() {
        return imageRes;
    }

    public long getPopupConfig() {
        return popupConfig;
    }
}
