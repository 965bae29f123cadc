package app.ads.core.feed;

/**
 * The ad unit an AdSlot holds once loaded: its unit id, the slot it is attached to, its state (1 bound to a slot,
 * 0 released) and its placement (the slot's name). AdReport reports these.
 */
public class ActivityInitializer {
    public String adUnitId;
    public String placement;
    public int state;

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void attachSlot(String slotId) {
        placement = slotId;
    }

    public String getPlacement() {
        return placement;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
