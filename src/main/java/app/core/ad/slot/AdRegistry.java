package app.core.ad.slot;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The full-screen ads the game asked for, by key.
 */
public class AdRegistry {
    public static final AdRegistry instance = new AdRegistry();

    public final ConcurrentHashMap<String, AdSlot> ads = new ConcurrentHashMap<>();

    public static AdRegistry getInstance() {
        return instance;
    }

    public void addAd(AdSlot slot) {
        ads.put(slot.getKey(), slot);
    }

    public AdSlot getAd(String key) {
        return ads.get(key);
    }

    public void removeAd(String key) {
        if (key != null) ads.remove(key);
    }

    /** The ad of that id, removed under whatever key it was added. */
    public void removeAd(int adId) {
        for (AdSlot slot : ads.values()) {
            if (slot.getAdId() == adId) ads.remove(slot.getKey());
        }
    }
}
