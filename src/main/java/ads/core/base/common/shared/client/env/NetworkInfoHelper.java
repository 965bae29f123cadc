package ads.core.base.common.shared.client.env;

import android.content.Context;

import app.ads.sdk.core.internal.support.util.EmptyMarker;

/** The network values of the ad request's client info, read through the ad library's network utility. */
public class NetworkInfoHelper {
    public static int getNetworkType(Context context) {
        return EmptyMarker.getNetworkType(context);
    }

    public static String getOperator(Context context) {
        return EmptyMarker.getSimPrefix(context);
    }

    public static String getConnectionType(Context context) {
        return EmptyMarker.getNetStateName(context);
    }

    public static String getLocalIp() {
        return EmptyMarker.getIpAddress();
    }
}
