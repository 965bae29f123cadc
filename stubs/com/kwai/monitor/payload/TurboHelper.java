// Stand-in for Kuaishou's monitor channel reader (outside code, not served): the channel it would
// read from the APK is the one the system property "kwai.channel" gives (none: no channel).
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) {
        return System.getProperty("kwai.channel");
    }
}
