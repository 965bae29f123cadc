/*
 * Network helpers for an ad SDK: they report the active cellular network type as a decimal string,
 * follow HTTP redirects by hand, and check connectivity. getNetworkType2 uses
 * checkServiceStateCode, which reads the default data subscription through
 * getDefaultDataSubscriptionId and tests its service state text with isServiceStateUnusable; on
 * LTE the code can become 10013. followRedirects takes its hop limit from SdkContext settings and
 * sends hop counts or overflow events through ReportManager. Switches and settings are all read
 * from the SdkContext singleton on every call.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.ParamBuilder;
import com.qq.e.comm.plugin.report.ReportManager;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class NetworkUtil {

    /**
     * Returns 10013 when the service state looks unusable, otherwise defaultCode; a disabled
     * config switch or any exception also yields defaultCode.
     */
    public static int checkServiceStateCode(Context context, int defaultCode) {
        boolean switchOpen = SdkContext.getInstance().getSdkConfig().isServiceStateCheckEnabled();
        if(!switchOpen) return defaultCode;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 194));
            ServiceState serviceState = null;
            int subId = getDefaultDataSubscriptionId();
            if (subId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                String name = HexDecryptUtils.decrypt(new byte[]{}, 75);
                // The per-subscription lookup is optional: any reflection failure only prints and
                // leaves serviceState null, so the phone's default service state is used below.
                try {
                    // 通过反射按数据卡订阅获取服务状态
                    Method method = TelephonyManager.class.getDeclaredMethod(name, new Class[]{int.class});
                    method.setAccessible(true);
                    serviceState = (ServiceState) method.invoke(tm, subId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (serviceState == null) {
                serviceState = tm.getServiceState();
            }
            // The decision rests on the text form of ServiceState, not on its fields.
            if (serviceState != null && isServiceStateUnusable(serviceState.toString())) {
                return 10013;
            }
            return defaultCode;
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultCode;
        }
    }

    /**
     * Returns null when there is no active network, when the active network is not mobile (for
     * example Wi-Fi), or when an exception is swallowed before a value is set.
     */
    public static String getNetworkType2() {
        String networkType = null;
        Context context = SdkContext.getInstance().getContext();
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 238));
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return null;
            }
            boolean cellularNetwork = activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            if (cellularNetwork) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 163));
                int networkTypeInt = tm.getNetworkType();
                if (networkTypeInt == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                    // Telephony may report NETWORK_TYPE_UNKNOWN (0); the NetworkInfo subtype is
                    // then used instead.
                    networkTypeInt = activeNetworkInfo.getSubtype();
                }

                // Only LTE on Android 10 or later, with the setting left at its default of 1,
                // checks service state. For example, LTE (13) with an unusable state becomes
                // "10013"; otherwise it stays "13".
                if (networkTypeInt == TelephonyManager.NETWORK_TYPE_LTE
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && SdkContext.getInstance().getSettings().getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 123), 1) == 1) {
                    networkType = String.valueOf(checkServiceStateCode(context, networkTypeInt));
                } else {
                    networkType = "" + networkTypeInt;
                }
            }
        } catch (Exception e) {
        }
        return networkType;
    }

    /**
     * 手动跟随重定向，保留超时设置和请求头
     */
    public static HttpURLConnection followRedirects(HttpURLConnection conn) throws IOException {
        // A null input is returned unchanged without any reporting.
        HttpURLConnection result = conn;
        if (conn != null) {
            int maxRedirects = SdkContext.getInstance().getSettings().getInteger(HexDecryptUtils.decrypt(new byte[]{}, 231), 3);
            // Timeouts and headers are copied from the original connection because each connection
            // opened for a hop starts with defaults. getRequestProperties must be read before
            // connect(), which HttpURLConnection requires.
            int connectionTimeout = conn.getConnectTimeout();
            int readTimeout = conn.getReadTimeout();
            Map<String, List<String>> requestProperties = conn.getRequestProperties();
            int redirectCount;
            for (redirectCount = 0; redirectCount < maxRedirects; ++redirectCount) {

                result.connect();
                int httpStatusCode = 0;
                try {
                    httpStatusCode = result.getResponseCode();
                } catch (IndexOutOfBoundsException e) {
                    // Converted so callers handle only IOException from this method.
                    throw new IOException(e.getMessage());
                }
                if (isRedirectCode(httpStatusCode)) {
                    String loc = result.getHeaderField(Base64DecryptUtils.decrypt(new byte[]{}, 175));
                    result.disconnect();
                    // The Location value is resolved against the current URL, so relative
                    // redirects work.
                    result = (HttpURLConnection) new URL(result.getURL(), loc).openConnection();
                    result.setConnectTimeout(connectionTimeout);
                    result.setReadTimeout(readTimeout);
                    if (requestProperties != null) {
                        for (Map.Entry<String, List<String>> entry : requestProperties
                                .entrySet()) {
                            String key = entry.getKey();
                            List<String> value = entry.getValue();
                            // Each value is added separately so headers with several values keep
                            // all of them.
                            if (value != null && value.size() > 0) {
                                for (String realValue : value) {
                                    result.addRequestProperty(key, realValue);
                                }
                            }
                        }
                    }
                } else {
                    break;
                }
            }

            // This is reached only when every allowed hop was a redirect. With the default 3,
            // three redirects in a row give redirectCount 3 and throw, without checking the third
            // new connection. With a limit of 0, the loop never runs and this throws at once.
            if (redirectCount == maxRedirects) {
                ReportManager.report(100322, null, maxRedirects);
                throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 104)+ maxRedirects + Base64DecryptUtils.decrypt(new byte[]{}, 190) + result.getURL());
            } else if (redirectCount > 0) {
                ParamBuilder paramBuilder = new ParamBuilder();
                paramBuilder.put(Base64DecryptUtils.decrypt(new byte[]{}, 99), conn.getURL().toString());
                paramBuilder.put(Base64DecryptUtils.decrypt(new byte[]{}, 136), result.getURL().toString());
                ReportManager.reportWithParams(100342, null, redirectCount, paramBuilder);
            }
        }
        // When the loop broke on a non-redirect status, this connection is already connected and
        // its response code has been read.
        return result;
    }

    /**
     * Only 301, 302 and 303 count; 307 and 308 are returned to the caller as they are.
     */
    public static boolean isRedirectCode(int httpStatusCode) {
        return httpStatusCode == HttpURLConnection.HTTP_MOVED_TEMP
                || httpStatusCode == HttpURLConnection.HTTP_MOVED_PERM
                || httpStatusCode == HttpURLConnection.HTTP_SEE_OTHER;
    }

    /**
     * 判断当前网络是否可用
     *
     * @param context 上下文
     * @return 当前网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // Stays false for a null context, a missing service, no active network, or any exception.
        boolean connected = false;
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 193));
        if (connectivityManager != null) {
            try {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    connected = networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED;
                }
            } catch (Throwable e) {
            }
        }

        return connected;
    }

    /**
     * True only for non-empty text that contains either marker.
     */
    public static boolean isServiceStateUnusable(String state) {
        return !TextUtils.isEmpty(state) && (state.contains(Base64DecryptUtils.decrypt(new byte[]{}, 54))
                || state.contains(HexDecryptUtils.decrypt(new byte[]{}, 131)));
    }

    public static int getDefaultDataSubscriptionId() {
        // Below Android N (API 24) the invalid id is returned, so checkServiceStateCode skips the
        // reflective lookup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return SubscriptionManager.INVALID_SUBSCRIPTION_ID;
        return SubscriptionManager.getDefaultDataSubscriptionId();
    }
}
