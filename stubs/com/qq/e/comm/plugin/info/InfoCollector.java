// Stand-in for the GDT ad plug-in host's environment collector (outside code): OS and device model.
package com.qq.e.comm.plugin.info;

import android.os.Build;

import org.json.JSONObject;

public class InfoCollector {
    public static Object collect() {
        JSONObject info = new JSONObject();
        try {
            info.put("os", Build.VERSION.SDK_INT);
            info.put("model", Build.MODEL);
        } catch (Exception e) {
            // left empty
        }
        return info;
    }
}
