package app.ad.video.view;

import android.view.ViewGroup;

/**
 * The view binding of a native feed view: its root and the ids of its text, media and logo views.
 */
public class AdBuilder {
    public static class AdSettings {
        public ViewGroup root;
        public int textId;
        public int mediaId;
        public int logoId;

        public AdSettings(ViewGroup root) {
            this.root = root;
        }

        public void setTextId(int textId) {
            this.textId = textId;
        }

        public void setMediaId(int mediaId) {
            this.mediaId = mediaId;
        }

        public void setLogoId(int logoId) {
            this.logoId = logoId;
        }
    }
}
