/*
 * Sends HTTP GET requests through the shared NetworkManager with a chosen priority, optional
 * headers and an optional callback. The three shorter methods fill in defaults (high priority, no
 * headers, no callback) and pass everything to requestGetWithHeaders. That method builds the
 * request, logs it, and submits it. When no callback is given, a logging-only callback is supplied
 * so the outcome still appears in the debug log.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.network.NetworkCallback;
import com.qq.e.comm.plugin.network.NetworkManager;
import com.qq.e.comm.plugin.network.NetworkTask.RequestPriority;
import com.qq.e.comm.plugin.network.http.HttpGetRequest;
import com.qq.e.comm.plugin.network.http.HttpRequest;
import com.qq.e.comm.plugin.network.http.HttpResponse;

import java.util.Map;

public class HttpUtil {
    public static void requestGet(String url) {
        requestGetWithCallback(url, true, null);
    }

    public static void requestGetPriority(String url, boolean highPriority) {
        requestGetWithCallback(url, highPriority, null);
    }

    public static void requestGetWithCallback(final String url, boolean highPriority, NetworkCallback networkCallback) {
        requestGetWithHeaders(url, highPriority, null, networkCallback);
    }

    public static void requestGetWithHeaders(final String url, boolean highPriority, Map<String, String> headers, NetworkCallback networkCallback) {
        // A null or empty URL is logged and dropped without calling any callback.
        if (TextUtils.isEmpty(url)) {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[0], 115), new Object[0]);
            return;
        }
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[0], 79) + url, new Object[0]);
        // A GET request carries no body, hence the null argument.
        HttpGetRequest httpGetRequest = new HttpGetRequest(url, HttpRequest.HttpMethod.GET, null);
        if (headers != null) {
            // Every header entry is added as given, and a null map adds none.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpGetRequest.addHeader(entry.getKey(), entry.getValue());
            }
        }
        LogUtil.printWithTag(HexDecryptUtils.decrypt(new byte[0], 225), LogUtil.describe(httpGetRequest));
        NetworkManager networkManager = NetworkManager.getInstance();
        // true maps to High and false to Low; requestGet passes true.
        RequestPriority requestPriority = RequestPriority.Low;
        if (highPriority) {
            requestPriority = RequestPriority.High;
        }
        if (networkCallback == null) {
            // Default callback only logs the outcome
            networkCallback = new NetworkCallback() {
                @Override
                public void onResponse(HttpRequest httpRequest, HttpResponse httpResponse) {
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[0], 233) + url + Base64DecryptUtils.decrypt(new byte[0], 94) + httpResponse.getStatusCode(), new Object[0]);
                }

                @Override
                public void onError(Exception exc) {
                    LogUtil.print(Base64DecryptUtils.decrypt(new byte[0], 4) + url + HexDecryptUtils.decrypt(new byte[0], 39) + exc.getMessage());
                }
            };
        }
        // The outcome reaches the caller only through the callback; this method returns nothing.
        networkManager.submit(httpGetRequest, requestPriority, networkCallback);
    }
}
