package com.xiaomi.onetrack.util;

/** Whether the library is switched off (OneTrack.setDisable). */
public class SdkStatus {
    public static volatile boolean disabled;

    public static boolean isDisabled() {
        return disabled;
    }
}
