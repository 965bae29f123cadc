/*
 * Writes a message to the Android debug log under the given tag.
 */
package app.sdk.core.dialog.util;

import android.util.Log;

public final class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
