package app.ads.core.feed;

import android.app.Activity;

/** The screen an AdSlot's ad is attached to (AdSlot.attachHolder/detachHolder hand it to the slot's listener). */
public class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
