package ad.video.common.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an ad's picture from its url (through Glide) and tells the callback.
 */
public class ImageLoader {
    public interface Callback {
        void onSuccess(String url, Bitmap bitmap);

        void onFailure(String url, String error);
    }

    public static void load(Context context, final String url, final Callback callback) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onSuccess(url, resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onFailure(url, "load failed");
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
