/*
 * Static pass-throughs to android.util.Log at debug, info and error level, keeping the caller's
 * tag.
 */
package ad.video.core.view.log;

import android.util.Log;

/**
 * Log of the feed template views.
 */
public class AdLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
