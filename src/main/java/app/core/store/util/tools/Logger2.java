package app.core.store.util.tools;

import android.util.Log;

/** The pay plug-ins' log. */
public class Logger2 {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    // The pay facade's names for log and logError.
    public static void storeLog(String tag, String msg) {
        log(tag, msg);
    }

    public static void writeLog(String tag, String msg) {
        logError(tag, msg);
    }

    // The popup's name for logError.
    public static void error(String tag, String msg) {
        logError(tag, msg);
    }
}
