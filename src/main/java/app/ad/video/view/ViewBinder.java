package app.ad.video.view;

import android.view.ViewGroup;

/**
 * The view binding of a bottom-bar template: a native feed view's binding with its title and description ids.
 */
public class ViewBinder {
    public static class ViewCache extends AdBuilder.AdSettings {
        public int titleId;
        public int descId;

        public ViewCache(ViewGroup root) {
            super(root);
        }

        public void setTitleId(int titleId) { this.titleId = titleId; }
        public void setDescId(int descId) { this.descId = descId; }
    }
}
