package ad.video.view.feed.binder;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The click binding of a template view: the ids of its media, logo and button views in its root, and those views.
 */
public class ClickViewBinder {
    public ViewGroup root;
    public int mediaViewId;
    public int logoViewId;
    public int buttonViewId;

    public ClickViewBinder(ViewGroup root) {
        this.root = root;
    }

    public void setMediaViewId(int id) { this.mediaViewId = id; }
    public void setLogoViewId(int id) { this.logoViewId = id; }
    public void setButtonViewId(int id) { this.buttonViewId = id; }

    public List<View> getClickViews() {
        List<View> views = new ArrayList<>();
        for (int id : new int[]{mediaViewId, logoViewId, buttonViewId}) {
            View view = id != 0 ? root.findViewById(id) : null;
            if (view != null) {
                views.add(view);
            }
        }
        return views;
    }
}
