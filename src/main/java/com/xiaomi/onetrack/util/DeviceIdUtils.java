package com.xiaomi.onetrack.util;

import android.content.Context;

/** The system's own OAID; this machine's system serves none. */
public class DeviceIdUtils {
    public static String getOaid(Context context) {
        return "";
    }
}
