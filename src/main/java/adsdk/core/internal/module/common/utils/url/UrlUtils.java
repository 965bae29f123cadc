package adsdk.core.internal.module.common.utils.url;

import android.net.Uri;

/**
 * URL helpers of the monitor tracker.
 */
public class UrlUtils {
    // Sets a query parameter to a new (already encoded) value, keeping the other parameters as they are.
    public static String replaceQueryParameter(String url, String key, String value) {
        Uri uri = Uri.parse(url);
        String query = uri.getEncodedQuery();
        if (query == null) {
            return url;
        }
        StringBuilder builder = new StringBuilder();
        for (String pair : query.split("&")) {
            String name = pair.split("=", 2)[0];
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(key.equals(Uri.decode(name)) ? name + "=" + value : pair);
        }
        return uri.buildUpon().encodedQuery(builder.toString()).build().toString();
    }
}
