package app.core.sdk.base.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Puts a JSON request into a query value for the order server (Base64, URL-encoded). */
public class RequestHelper {

    public static String reportToSdk(String json) {
        try {
            String value = Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP);
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
