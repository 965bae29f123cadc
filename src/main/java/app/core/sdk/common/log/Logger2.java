/*
 * Thin static wrappers that pass debug and info messages straight to android.util.Log under the
 * caller's tag.
 */
package app.core.sdk.common.log;

import android.util.Log;

public final class Logger2 {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
