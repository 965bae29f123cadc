package app.ads.core.feed;

import java.util.ArrayList;
import java.util.List;

/** The slots released by their holders (AdSlot.release registers each one here). */
public class SdkBridge {
    public static final SdkBridge instance = new SdkBridge();

    public final List<AdSlot> released = new ArrayList<>();

    public static SdkBridge getInstance() {
        return instance;
    }

    public synchronized void register(AdSlot slot) {
        if (!released.contains(slot)) released.add(slot);
    }
}
