/*
 * Static wrappers that send info and error messages directly to android.util.Log under the given
 * tag.
 */
package app.core.sdk.common.util;

import android.util.Log;

public final class Logger2 {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
