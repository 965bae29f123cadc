package ad.core.model.slot;

import android.app.Activity;
import android.view.View;

/**
 * The screen a banner is shown on: its activity, and where the banner's frame is added (by tag).
 */
public interface FeedAdHost {
    Activity getActivity();

    void addView(View view, String tag);
}
