/*
 * Gathers the device and app values an ad request reports, each from a static getter with no
 * caching, so every call reads the current value. Most delegate to the ad library's device
 * utilities; the rest come straight from android.os.Build, the default Locale or the default
 * TimeZone.
 */
package ads.core.base.common.shared.client.info;

import android.content.Context;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

import adsdk.core.impl.base.common.utils.AppContextProvider;
import app.ads.core.common.base.util.device.DeviceUtils;

/** The device and app values of the ad request's client info, read through the ad library's device utilities. */
public class ClientInfo {
    public static String getSdkVersion() {
        return AppContextProvider.getSdkVersion();
    }

    public static int getAppVersion(Context context, String packageName) {
        return DeviceUtils.getVersionCode(context, packageName);
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DeviceUtils.getScreenHeight(context);
    }

    public static float getScreenDensity(Context context) {
        return DeviceUtils.getDensity(context);
    }

    public static String getDeviceType(Context context) {
        // The device type is the model string from Build, not a phone or tablet class.
        return Build.MODEL;
    }

    public static String getOsVersion() {
        // The user-visible release, while getBuildVersion gives the incremental build through the
        // device utilities.
        return Build.VERSION.RELEASE;
    }

    public static String getBuildVersion() {
        return DeviceUtils.getIncrementalVersion();
    }

    public static String getRegion() {
        return DeviceUtils.getCountryCode();
    }

    /**
     * getSystemRegion and getCountry both return the default locale's country, while getRegion
     * asks the device utilities, which need not be the same source.
     */
    public static String getSystemRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return DeviceUtils.getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getTimeZone() {
        // The zone's id string, for example "Europe/Berlin", not its offset.
        return TimeZone.getDefault().getID();
    }

    public static String getLocale() {
        return DeviceUtils.getLocaleString();
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getImei(context);
    }

    public static String getAndroidId(Context context) {
        return DeviceUtils.getAndroidId(context);
    }

    public static String getMacAddress(Context context) {
        return DeviceUtils.getWifiMacAddress(context);
    }

    public static String getUserAgent() {
        return DeviceUtils.getUserAgent();
    }
}
