package ad.video.core.feed;

import android.view.ViewGroup;

/**
 * Where the platform adapter shows a banner or splash ad.
 */
public interface FeedAdView {
    ViewGroup getContainer();
}
