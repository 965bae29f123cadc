package ad.video.core.view.image.view;

import android.graphics.Bitmap;

/**
 * Told when a template view's picture is loaded or failed.
 */
public interface ImageLoadListener {
    void onLoaded(String url, Bitmap bitmap);

    void onFailed(String msg, String url);
}
