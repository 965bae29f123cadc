package ads.core.base.common.shared.client;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import adsdk.core.impl.base.common.utils.AppContextProvider;

/**
 * The ROM and advertising-id values of the client info. The OAID/VAID/AAID come from the phone maker's id service,
 * which this device does not have: they are empty.
 */
public class AnalyticsService {
    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    /** A device outside mainland China. */
    public static boolean isInternational() {
        return !Locale.CHINA.getCountry().equals(Locale.getDefault().getCountry());
    }

    public static boolean isAdTrackingLimited(Context context) {
        return !AppContextProvider.isTrackingOn();
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNumber(Context context) {
        return Build.SERIAL;
    }

    public static String getOaid(Context context) {
        return "";
    }

    public static String getVaid(Context context) {
        return "";
    }

    public static String getAaid(Context context) {
        return "";
    }
}
