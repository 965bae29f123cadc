package ad.video.view.feed;

import android.view.View;

/**
 * The view binding of a feed slot view: its root and the ids of its media, logo, close, title, description and
 * action views.
 */
public class AdViewBinder {
    public static class Builder {
        public View root;
        public int mediaViewId;
        public int logoViewId;
        public int closeViewId;
        public int titleViewId;
        public int descViewId;
        public int actionViewId;

        public Builder(View root) {
            this.root = root;
        }

        public void setMediaView(int id) { this.mediaViewId = id; }
        public void setLogoView(int id) { this.logoViewId = id; }
        public void setCloseView(int id) { this.closeViewId = id; }
        public void setTitleView(int id) { this.titleViewId = id; }
        public void setDescView(int id) { this.descViewId = id; }
        public void setActionView(int id) { this.actionViewId = id; }
    }
}
