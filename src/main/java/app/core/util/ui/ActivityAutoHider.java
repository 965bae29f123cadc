/*
 * Finds by tag, or creates, a FrameLayout in the current activity's content view. Repeated calls
 * with one name reuse the same container instead of stacking new ones.
 */
package app.core.util.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.store.ui.util.ActivityHolder;

/** Banner containers laid over the bottom of the game's screen, one per name. */
public class ActivityAutoHider {
    private static final ActivityAutoHider instance = new ActivityAutoHider();

    public static ActivityAutoHider getInstance() {
        return instance;
    }

    public FrameLayout createBanner(String name) {
        Activity activity = ActivityHolder.getInstance().getActivity();
        // With no tracked activity there is no container, and callers get null.
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout banner = content.findViewWithTag(name);
        if (banner == null) {
            banner = new FrameLayout(activity);
            banner.setTag(name);
            // Full width, content height, gravity bottom inside the content frame; for example,
            // two names give two stacked-over containers at the bottom.
            content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return banner;
    }
}
