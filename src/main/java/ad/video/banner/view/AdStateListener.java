package ad.video.banner.view;

import android.view.View;

/**
 * The game's view a feed ad is laid out in.
 */
public interface AdStateListener {
    View getRoot();
}
