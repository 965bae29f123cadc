package ad.banner.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.video.banner.core.AdLoadCallback;
import ad.video.view.AdSettings;

/**
 * The feed ads of one screen: loads a feed ad for the game's request through the mediation SDK, keeps the ready
 * ads by request id, and lays an ad out into the views the game binds it to (once per request).
 */
public class EventTracker {
    public final Activity activity;
    public final Map<Integer, AdSettings> views = new HashMap<>();
    public int boundId = -1;

    public EventTracker(Activity activity) {
        this.activity = activity;
    }

    public static int adIds(EventTracker tracker) {
        return tracker.boundId;
    }

    public static void count(EventTracker tracker, int id) {
        tracker.boundId = id;
    }

    public static Map<Integer, AdSettings> getViews(EventTracker tracker) {
        return tracker.views;
    }

    /** Puts the ad's media into the game's view; a tap on it or on the other views is the ad's click; it is shown. */
    public static void adLayouts(EventTracker tracker, Activity activity, final AdLoadCallback callback, AdSettings ad,
                                 ViewGroup group, List<View> otherViews, FrameLayout.LayoutParams params) {
        if (ad.getMediaView() != null && ad.getMediaView().getParent() == null) {
            group.addView(ad.getMediaView(), params);
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClicked();
            }
        };
        group.setOnClickListener(click);
        if (otherViews != null) {
            for (View view : otherViews) view.setOnClickListener(click);
        }
        callback.onShown();
    }

    public void load(AdLoadCallback callback) {
        MMAdFeed feed = new MMAdFeed(activity.getApplication(), callback.getPosId());
        feed.onCreate();
        MMAdConfig config = new MMAdConfig();
        config.imageWidth = 640;
        config.imageHeight = 320;
        feed.load(config, new FeedAdLoadListener(this, callback, activity));
    }

    public void reload(AdLoadCallback callback) {
        load(callback);
    }
}
