package com.xiaomi.onetrack.util;

/** Feature switches, read from system properties. */
public class SwitchUtil {
    public static boolean isSwitchOn(String name) {
        return Boolean.parseBoolean(System.getProperty(name, "false"));
    }
}
