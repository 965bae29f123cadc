// Stand-in for ByteDance's Hume channel reader (outside code, not served): the channel it would
// read from the APK is the one the system property "hume.channel" gives (none: no channel).
package com.bytedance.applog.convert.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return System.getProperty("hume.channel");
    }
}
