/*
 * The asset is loaded once, in the constructor, and the bitmap is given to the drawable together
 * with the activity's resources, which set its density.
 */
package platform.common.util.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

/** A banner image from the app's assets (none of that name: an empty drawable). */
public class BannerDrawable extends BitmapDrawable {

    public BannerDrawable(Activity activity, String assetName) {
        super(activity.getResources(), load(activity, assetName));
    }

    private static Bitmap load(Activity activity, String assetName) {
        try {
            InputStream in = activity.getAssets().open(assetName);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Closes the stream even when decoding throws.
                in.close();
            }
        } catch (Exception e) {
            // A missing asset or any other failure gives a null bitmap; decodeStream also returns
            // null for data it cannot decode.
            return null;
        }
    }
}
