// Stand-in for the GDT SDK's global settings (outside code): extra user data the app hands the SDK.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static final Map<String, String> EXTRA = new HashMap<>();

    public static Map<String, String> getExtraUserData() {
        return EXTRA;
    }

    public static void setExtraUserData(Map<String, String> data) {
        EXTRA.clear();
        if (data != null) {
            EXTRA.putAll(data);
        }
    }
}
