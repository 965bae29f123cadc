/*
 * Sends debug-level messages to Android's Log under the given tag.
 */
package sdk.core.common.util.log;

import android.util.Log;

public class Logger2 {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
