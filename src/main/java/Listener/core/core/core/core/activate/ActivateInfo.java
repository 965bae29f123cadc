package Listener.core.core.core.core.activate;

/** What the activate popup B shows: the app's name, its image, and how long (ms) it stays. */
public class ActivateInfo {
    public String subtitle;
    public int imageRes;
    public long exposedTime;

    public ActivateInfo(String subtitle, int imageRes, long exposedTime) {
        this.subtitle = subtitle;
        this.imageRes = imageRes;
        this.exposedTime = exposedTime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getImageRes() {
        return imageRes;
    }

    public long getPopupConfig() {
        return exposedTime;
    }
}
