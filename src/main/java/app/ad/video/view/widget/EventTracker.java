package app.ad.video.view.widget;

import android.content.Context;

import app.ad.video.view.NativeAdData;
import app.ad.video.view.view.ActivityHolder;

/**
 * A native view the dispatcher picks by slot, type and open type; it lays the ad out as its base does.
 */
public class EventTracker extends ActivityHolder {
    public EventTracker(Context context, NativeAdData nativeData) {
        super(context, nativeData);
    }
}
