/*
 * Static info, debug and warn wrappers over android.util.Log. String.valueOf turns a null message
 * into the text "null".
 */
package app.sdk.aliyun.base.ad;

import android.util.Log;

public class Logger2 {
    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
