package Listener.sdk.ad.core.base.util.model;

/** The answer given back for a feed request that was not sent: the slot (error) id it carries. */
public class NativeAd2 {
    public String slotId;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }
}
