/*
 * Reports the device's current network state from the platform ConnectivityManager. isConnected
 * gives a yes/no answer using the process-wide context from AppContext, and getNetType sorts the
 * active network into a OneTrack.NetType. Both look up the system service by a name returned from
 * HexDecryptUtils.decrypt, read getActiveNetworkInfo, and keep no state between calls. Any
 * exception during the lookup is logged and turned into a neutral result, false or UNKNOWN,
 * instead of being passed to the caller.
 */
package com.xiaomi.onetrack.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.util.Logger2;

public class NetworkUtils {
    private static final String TAG = null;

    /**
     * The suppression covers the platform network-state permission check; if the app lacks that
     * permission, getActiveNetworkInfo throws, and the catch below turns that into false.
     */
    @SuppressLint("MissingPermission")
    public static boolean isConnected() {
        // Stays false on every path that does not return early: a null context, no active network,
        // or a caught exception.
        boolean connected = false;
        Context context = AppContext.getContext();
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                        HexDecryptUtils.decrypt(new byte[]{}, 75));
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    // A network that is still connecting counts as connected here, unlike
                    // getNetType, which requires isConnected.
                    return activeNetwork.isConnectedOrConnecting();
                }
            } catch (Exception e) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 208), HexDecryptUtils.decrypt(new byte[]{}, 188));
            }
        }
        return connected;
    }

    /**
     * The context is not null-checked; a null one fails inside the try and yields UNKNOWN.
     */
    public static OneTrack.NetType getNetType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    HexDecryptUtils.decrypt(new byte[]{}, 110));
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // A network that exists but is only connecting is reported as NOT_CONNECTED here.
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                return OneTrack.NetType.NOT_CONNECTED;
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return OneTrack.NetType.WIFI;
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Subtype values are TelephonyManager network-type codes; for example, subtype 13
                // falls into the 4G group, and 0, the unknown type, reaches default.
                switch (activeNetwork.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        // GPRS: 2G
                        // EDGE: 2G
                        // CDMA: 2G
                        // 1xRTT: 2G
                        // IDEN: 2G
                        // GSM: 2G
                        return OneTrack.NetType.MOBILE_2G;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        // UMTS: 3G
                        // EVDO_0: 3G (5)
                        // EVDO_A: 3G (6)
                        // HSDPA: 3G (8)
                        // HSUPA: 3G (9)
                        // HSPA: 3G (10)
                        // EVDO_B: 3G (12)
                        // EHRPD: 3G (14)
                        // HSPAP: 3G (15)
                        // TD_SCDMA: 3G(17)
                        return OneTrack.NetType.MOBILE_3G;
                    case 13:
                    case 18:
                    case 19:
                        // LTE: 4G
                        // IWLAN: 4G
                        // LTECA: 4G
                        return OneTrack.NetType.MOBILE_4G;
                    case 20:
                        return OneTrack.NetType.MOBILE_5G;
                    default:
                        return OneTrack.NetType.UNKNOWN;
                }
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return OneTrack.NetType.ETHERNET;
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 231),
                    HexDecryptUtils.decrypt(new byte[]{}, 66), e);
        }

        // Reached for an active network of any type other than Wi-Fi, mobile or Ethernet, and
        // after a caught exception.
        return OneTrack.NetType.UNKNOWN;
    }

    // 4G
    private static final int RESERVED_CODE_19 = 19;
    // 5G
    private static final int RESERVED_CODE_20 = 20;
    // 3G
    private static final int RESERVED_CODE_17 = 17;
    // 2G
    private static final int RESERVED_CODE_16 = 16;
    // 4G
    private static final int RESERVED_CODE_18 = 18;
}
