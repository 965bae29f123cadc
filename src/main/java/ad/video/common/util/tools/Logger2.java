/*
 * Thin wrappers over android.util.Log at debug and info level, same tag and message.
 */
package ad.video.common.util.tools;

import android.util.Log;

public class Logger2 {
    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}
