/*
 * Writes tagged messages to the Android log: at debug level through log, and at error level
 * through logError.
 */
package app.sdk.feedad.EmptyMarker.params;

import android.util.Log;

public final class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
