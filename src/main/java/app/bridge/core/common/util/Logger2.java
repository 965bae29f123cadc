/*
 * Writes tagged debug and warning lines to the Android log; String.valueOf turns a null message
 * into "null".
 */
package app.bridge.core.common.util;

import android.util.Log;

public class Logger2 {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
