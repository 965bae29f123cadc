package com.sdk;

import java.util.Locale;

/**
 * The device ids and region the ad config's requests carry, read from the tree's device readers: the device-id
 * library's primary id, the Android ID, and the id made once for this install.
 */
public class DeviceInfo {
    public static String getStoredRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getStoredDeviceIdA() {
        return com.deviceinfo.DeviceInfo.getPrimaryId();
    }

    public static String getStoredFallbackId() {
        return com.device.DeviceInfo.getClientId();
    }

    public static String getDeviceUniqueId() {
        return com.device.DeviceInfo.getDeviceUniqueId();
    }

    public static String getOrCreateUuid() {
        return com.device.DeviceInfo.getDeviceUniqueId();
    }
}
