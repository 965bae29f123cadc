/*
 * Reads network facts: a local IPv4 address, plain or Base64-encoded, a five-character
 * subscriber-id prefix, and the current connection class. getNetworkType turns the active
 * connection into an int: -1 for unmetered, the telephony network type otherwise, or 0 when
 * offline. toNetState maps that int onto NetState, and getNetState, isNetAllowed, isWifi and
 * getNetStateName build on this pair. Nothing is cached, so each call reads system state again.
 */
package app.ads.sdk.core.internal.support.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public final class EmptyMarker {

    /**
     * Returns null when no address is found and "" if encoding throws; otherwise it returns the
     * address text's bytes in Base64 with no line breaks.
     */
    public static String getEncodedIp() {
        String ip = getIpAddress();
        if (TextUtils.isEmpty(ip)) {
            return null;
        }
        String ipString = "";
        try {
            ipString = Base64.encodeToString(ip.getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
        }
        return ipString;
    }

    /** Returns the first non-loopback IPv4 address of any network interface. */
    public static String getIpAddress() {
        try {
            // Interfaces and addresses are checked in enumeration order, and the first match wins.
            // If the enumeration is null, Collections.list throws, and the catch returns null.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                List<InetAddress> addrs = Collections.list(nif.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress() && (addr instanceof Inet4Address)) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public static NetState getNetState(Context context) {
        int netType = getNetworkType(context);
        return toNetState(netType);
    }

    /**
     * Discards the computed state and returns true whatever the connection is.
     */
    public static boolean prepareNetState(Context context) {
        getNetState(context);
        return true;
    }

    /**
     * The flag is a bit set that AdNetType tests for each connection class; NONE and any state not
     * listed here give false.
     */
    public static boolean isNetAllowed(Context context, int flag) {
        NetState state = getNetState(context);
        if (state == NetState.NONE) {
            return false;
        }
        if (state == NetState.WIFI) {
            return AdNetType.isWifiAllowed(flag);
        }
        if (state == NetState.MN2G) {
            return AdNetType.is2GAllowed(flag);
        }
        if (state == NetState.MN3G) {
            return AdNetType.is3GAllowed(flag);
        }
        if (state == NetState.MN4G) {
            return AdNetType.is4GAllowed(flag);
        }
        return false;
    }

    public static boolean isWifi(Context context) {
        NetState state = getNetState(context);
        return NetState.WIFI.equals(state);
    }

    public static String getNetStateName(Context context) {
        NetState state = getNetState(context);
        // Gives the enum constant's name, such as WIFI; toNetState never returns null, so this
        // does not throw on that account.
        return state.name();
    }

    /** Returns the first five characters of the subscriber id, or null. */
    public static String getSimPrefix(Context context) {
        String code = null;
        try {
            // getSubscriberId can throw without the phone-state permission; the catch then leaves
            // the result null. An id shorter than five characters also gives null.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 138));
            String operator = manager.getSubscriberId();
            if (!TextUtils.isEmpty(operator) && operator.length() >= 5) {
                code = operator.substring(0, 5);
            }
        } catch (Exception e) {
        }
        return code;
    }

    // -1 stands for an unmetered (Wi-Fi) connection, see getNetworkType
    public static NetState toNetState(int netType) {
        // Checked before the switch because -1 is not a telephony network type.
        if (netType == -1) {
            return NetState.WIFI;
        }
        // Any type not listed, including 0 from getNetworkType when offline, falls to the default
        // and maps to NONE.
        switch (netType) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetState.MN3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetState.MN2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // NR is grouped with LTE, so there is no separate state beyond MN4G.
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetState.MN4G;
            default:
                return NetState.NONE;
        }
    }

    /** Returns -1 for an unmetered connection, the telephony network type otherwise, 0 when offline. */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 193));
            NetworkInfo nwInfo = manager.getActiveNetworkInfo();
            // Only an active network that is connected or connecting is inspected; otherwise the
            // method falls through to 0.
            if (nwInfo != null && nwInfo.isConnectedOrConnecting()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // From API 16, any unmetered network counts as Wi-Fi, and a metered Wi-Fi
                    // network falls through to the telephony type. Below API 16, only TYPE_WIFI
                    // gives -1.
                    boolean isMeter = manager.isActiveNetworkMetered();
                    if (!isMeter) {
                        return -1;
                    }
                } else if (nwInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return -1;
                }
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 6));
                // Reports the cellular radio type even when the active metered network is not
                // cellular; an unknown type maps to NONE later.
                return telephonyManager.getNetworkType();
            }
        } catch (Exception e) {
        }
        // Also returned when any step above throws.
        return 0;
    }
}
