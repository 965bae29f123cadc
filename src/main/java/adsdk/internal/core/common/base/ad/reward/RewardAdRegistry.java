/*
 * Process-wide store of state for each reward ad, keyed by ad id. It holds one map of interaction
 * listeners and one map of end-frame bitmaps. Both maps are ConcurrentHashMaps, so any thread can
 * read or write them.
 */
package adsdk.internal.core.common.base.ad.reward;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The reward ads being shown, by ad id: the listener the player reports to and the video's end frame.
 */
public class RewardAdRegistry {
    public static final RewardAdRegistry instance = new RewardAdRegistry();

    public final ConcurrentHashMap<Long, RewardVideoAd.RewardVideoInteractionListener> listeners = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, Bitmap> bitmaps = new ConcurrentHashMap<>();

    public static RewardAdRegistry getInstance() {
        return instance;
    }

    /**
     * Returns null when no listener is stored for the id.
     */
    public RewardVideoAd.RewardVideoInteractionListener getListener(long id) {
        return listeners.get(id);
    }

    /**
     * ConcurrentHashMap rejects null values, so a null listener removes the entry instead of
     * storing it.
     */
    public void setListener(long id, RewardVideoAd.RewardVideoInteractionListener listener) {
        if (listener == null) listeners.remove(id);
        else listeners.put(id, listener);
    }

    public Bitmap getBitmap(long id) {
        return bitmaps.get(id);
    }

    /**
     * As with setListener, passing null clears the id's bitmap instead of storing null.
     */
    public void setBitmap(long id, Bitmap bitmap) {
        if (bitmap == null) bitmaps.remove(id);
        else bitmaps.put(id, bitmap);
    }

    /**
     * Drops both the listener and the bitmap for the id, so neither is held after the ad is done.
     */
    public void remove(long id) {
        listeners.remove(id);
        bitmaps.remove(id);
    }
}
