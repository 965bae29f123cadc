package app.ad.video.view;

import android.view.View;

/**
 * The view binding of a feed container: its root and the ids of its sub (button), description, media, title and
 * layout views.
 */
public class FeedAdBinder {
    public static class Builder {
        public View root;
        public int subViewId;
        public int descViewId;
        public int mediaViewId;
        public int titleViewId;
        public int layoutViewId;

        public Builder(View root) {
            this.root = root;
        }

        public void setAdSubView(int id) { this.subViewId = id; }
        public void setAdDescView(int id) { this.descViewId = id; }
        public void setAdMediaView(int id) { this.mediaViewId = id; }
        public void setAdTitleView(int id) { this.titleViewId = id; }
        public void setAdLayoutViews(int id) { this.layoutViewId = id; }
    }
}
