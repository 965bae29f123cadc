/*
 * Answers device questions for the library from android.os.Build, the default Locale, the display
 * metrics and the telephony service, and gates network access on the library's enable flag.
 * Several ROM and region queries return fixed values: an empty version string, and false for the
 * international, region and system-OAID checks. The network checks shouldSkipNetwork,
 * isUnsupported and isDisabled all give the same answer, so changing shouldSkipNetwork changes all
 * three. The lookups that need a context get it from AppContext.getContext(), which must be set
 * before they are called.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.http.NetworkUtils;

import java.util.Locale;

/** System and ROM facts of the device, and the network gate of the library. */
public class AndroidVersionUtils {
    public static String getMiuiVersion() {
        return "";
    }

    public static boolean isSystemInternational() {
        return false;
    }

    public static boolean isInternationalBuild() {
        return false;
    }

    public static boolean hasSystemRegion() {
        return false;
    }

    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getResolution() {
        DisplayMetrics dm = AppContext.getContext().getResources().getDisplayMetrics();
        // Height comes first and follows the current orientation: a portrait screen 1080 wide and
        // 2400 high gives "2400*1080".
        return dm.heightPixels + "*" + dm.widthPixels;
    }

    public static String getRegionCode() {
        // Gives the default locale's country code, such as "US", or an empty string when the
        // locale names no country; getRegion gives the same value.
        return Locale.getDefault().getCountry();
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getNetworkType() {
        return NetworkUtils.getNetType(AppContext.getContext()).toString();
    }

    public static String getCarrier() {
        // Any exception here, including one from a missing telephony service, gives an empty
        // carrier name.
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** True when the library may not reach the network (OneTrack.setAccessNetworkEnable). */
    public static boolean shouldSkipNetwork(String tag) {
        // The tag is not read; the result is simply the inverse of the library's access flag.
        return !OneTrack.isAccessNetworkEnable();
    }

    public static boolean isUnsupported(String tag) {
        return shouldSkipNetwork(tag);
    }

    /** True when the system serves the OAID itself. */
    public static boolean isSupported() {
        return false;
    }

    public static boolean isDisabled(String tag) {
        return shouldSkipNetwork(tag);
    }

    public static String getSystemVersion() {
        return Build.DISPLAY;
    }

    public static String getIncrementalVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getBuildChannel() {
        return Build.TYPE;
    }
}
