/*
 * Provides shared bitmap decode options and dp-to-pixel conversion for image handling.
 */
package app.ads.sdk.core.internal.support.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;

public class DownloadWorker {

    /**
     * One instance is created lazily and handed to every caller, so a change made by one caller
     * affects all later decodes.
     */
    public static BitmapFactory.Options options;

    /** Lazily creates shared decode options; older devices decode at half size. */
    public static BitmapFactory.Options getOptions() {
        if (options == null) {
            options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // On API 19 and below, a sample size of 2 halves width and height, leaving a quarter
            // of the pixels; RGB_565 uses 2 bytes per pixel and has no alpha.
            if (Build.VERSION.SDK_INT <= 19) {
                options.inSampleSize = 2;
            }
        }
        return options;
    }

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel, so 16 dp at density 2.75 gives 44 and 10 dp at density 1.5
        // gives 15.
        return Math.round(dp * metrics.density);
    }
}
