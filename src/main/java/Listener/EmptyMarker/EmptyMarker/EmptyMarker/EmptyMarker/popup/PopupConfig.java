package Listener.EmptyMarker.EmptyMarker.EmptyMarker.EmptyMarker.popup;

/** What an activate popup shows: the app's title, and how long (ms) it stays. */
public class PopupConfig {
    public String title;
    public long delay;

    public PopupConfig(String title, long delay) {
        this.title = title;
        this.delay = delay;
    }

    public String getTitle() {
        return title;
    }

    public long getDelay() {
        return delay;
    }
}
