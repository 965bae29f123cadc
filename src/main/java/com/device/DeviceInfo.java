/*
 * Reads device state through system services and the sticky battery broadcast, all on the
 * application context from GlobalContext. It also gives two identifiers: the system Android ID,
 * and a random UUID kept in the app's preferences. Missing battery data gives -1 rather than an
 * error.
 */
package com.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.launch.GlobalContext;

/** Readings of this device, taken on the application context. */
public class DeviceInfo {

    private static Intent batteryIntent() {
        // Registering a null receiver only returns the last sticky battery broadcast, without
        // subscribing to later ones; it returns null if no battery broadcast has been sent yet.
        return GlobalContext.getAppContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static String getWifiSsid() {
        WifiManager wifi = (WifiManager) GlobalContext.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The SSID is returned as WifiManager reports it, which is often wrapped in quotes or
        // replaced by a placeholder when it cannot be read.
        return wifi.getConnectionInfo().getSSID();
    }

    public static int getMusicVolume() {
        AudioManager audio = (AudioManager) GlobalContext.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    // BatteryManager.BATTERY_STATUS_*; -1 when unknown
    public static int getBatteryStatus() {
        Intent battery = batteryIntent();
        return battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    }

    // Percent; -1 when unknown
    public static int getBatteryLevel() {
        Intent battery = batteryIntent();
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Scales the raw level to a percent; for example, level 45 on scale 50 gives 45 * 100 / 50
        // = 90. Integer division truncates, and a negative level or a scale of zero or less gives
        // -1.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public static String getCarrierOrSimName() {
        TelephonyManager telephony = (TelephonyManager) GlobalContext.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String name = telephony.getSimOperatorName();
        // Falls back to the network operator name when the SIM operator name is null or empty.
        return TextUtils.isEmpty(name) ? telephony.getNetworkOperatorName() : name;
    }

    // The device's Android ID.
    public static String getClientId() {
        return android.provider.Settings.Secure.getString(GlobalContext.getAppContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    // An id made once for this install and kept in the app's prefs.
    public static synchronized String getDeviceUniqueId() {
        // The method is synchronized, so two first calls cannot each create and store a different
        // UUID. The id survives restarts but not clearing the app's data.
        android.content.SharedPreferences prefs = GlobalContext.getAppContext().getSharedPreferences("device_info", Context.MODE_PRIVATE);
        String id = prefs.getString("unique_id", null);
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            prefs.edit().putString("unique_id", id).apply();
        }
        return id;
    }
}
