// Stand-in for the GDT ad plug-in host's device id kinds (outside code).
package com.qq.e.comm.plugin.identity;

import android.content.Context;
import android.provider.Settings;

public enum DeviceIdType {
    ANDROIDID;

    public String getValue(Context context) {
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
