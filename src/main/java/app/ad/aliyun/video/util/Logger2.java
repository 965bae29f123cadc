package app.ad.aliyun.video.util;

import android.util.Log;

/**
 * Log of the template feed views.
 */
public class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
