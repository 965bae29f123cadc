/*
 * Sends a tagged message to the Android log at error level.
 */
package app.core.base.common.util;

import android.util.Log;

public final class Logger2 {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
