/*
 * Adapts the app's image loader to a two-method callback: the loader's bitmap result goes to
 * onSuccess and its failure to onFailure, each with the uri the loader reports.
 */
package ad.video.common.core.image;

import android.content.Context;
import android.graphics.Bitmap;

import app.core.common.image.loader.EmptyMarker;

/**
 * Loads an ad's picture from its url (through the app's image loader) and tells the callback.
 */
public class ImageLoader {
    public interface Callback {
        void onSuccess(String url, Bitmap bitmap);

        void onFailure(String url, String error);
    }

    /**
     * The url is passed on unchanged; the callback gets the loader's own uri, not this parameter.
     */
    public static void load(Context context, final String url, final Callback callback) {
        EmptyMarker.getHolder().load(context, url, new EmptyMarker.ResponseListener() {
            @Override
            public void onBitmap(String uri, Bitmap bitmap) {
                callback.onSuccess(uri, bitmap);
            }

            @Override
            public void onFailure(String uri, String message) {
                callback.onFailure(uri, message);
            }
        });
    }
}
