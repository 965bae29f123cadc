// Stand-in for the device-identifier library com.deviceinfo.DeviceInfo (outside code, not served).
// Each identifier is the one the system property "deviceinfo.<name>" gives (none: empty, as on a
// device that refuses it); the vendor name is the device's manufacturer.
package com.deviceinfo;

import android.os.Build;

public class DeviceInfo {
    private static String id(String name) {
        return System.getProperty("deviceinfo." + name, "");
    }

    public static String getLegacyId() {
        return id("legacy");
    }

    public static String getBaseId() {
        return id("base");
    }

    public static String getPrimaryId() {
        return id("primary");
    }

    public static String getSecondaryId() {
        return id("secondary");
    }

    public static String getVendorName() {
        return Build.MANUFACTURER;
    }

    public static String getVendorId(String defValue) {
        return System.getProperty("deviceinfo.vendor", defValue);
    }

    public static String getModernId() {
        return id("modern");
    }

    public static String getModernTag() {
        return id("modernTag");
    }

    public static String getHardwareId() {
        return id("hardware");
    }

    public static String getPendingId() {
        return id("pending");
    }
}
