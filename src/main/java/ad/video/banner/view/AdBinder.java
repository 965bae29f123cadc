package ad.video.banner.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * How the game hands a feed ad the views to lay it out in.
 */
public class AdBinder {
    public interface AdContainerListener {
        void bind(AdStateListener listener, List<View> otherViews, FrameLayout.LayoutParams params);
    }

    public interface AdGroupListener {
        void bind(ViewGroup viewGroup, List<View> otherViews, FrameLayout.LayoutParams params);
    }
}
