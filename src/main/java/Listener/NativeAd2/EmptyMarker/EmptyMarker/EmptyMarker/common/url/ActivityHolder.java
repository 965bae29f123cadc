/*
 * Static helpers for URL query text. replaceParams applies replaceParam once per map entry, and
 * each pass works on the previous result. buildQuery URL-encodes name and value pairs into one
 * string. containsParam reports whether a parsed URL carries any of the given parameter names.
 */
package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common.url;

import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;

public class ActivityHolder {
    public static String replaceParams(String url, Map<String, String> params) {
        // An empty url, or a null or empty map, returns the url unchanged. When replacements
        // overlap, the final result depends on the map's iteration order.
        if (!TextUtils.isEmpty(url) && (params != null && !params.isEmpty())) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry == null) continue;
                url = replaceParam(url, entry.getKey(), entry.getValue());
            }
        }
        return url;
    }

    public static String buildQuery(List<adsdk.core.base.common.internal.server.api.ActivityHolder> queryParams) {
        String query = null;
        StringBuffer stringBuffer = new StringBuffer();
        if (queryParams != null) {
            for (adsdk.core.base.common.internal.server.api.ActivityHolder param : queryParams) {
                try {
                    // A pair with a null value is skipped entirely. An exception while encoding
                    // aborts the whole build: it logs the error and the holder and returns null
                    // rather than a partial query.
                    if (param.getValue() == null) continue;
                    stringBuffer.append(URLEncoder.encode(param.getName(), Base64DecryptUtils.decrypt(new byte[]{}, 6))).append(HexDecryptUtils.decrypt(new byte[]{}, 240))
                            .append(URLEncoder.encode(param.getValue(), HexDecryptUtils.decrypt(new byte[]{}, 40))).append(Base64DecryptUtils.decrypt(new byte[]{}, 72));
                } catch (Exception e) {
                    AdLogger.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 37), HexDecryptUtils.decrypt(new byte[]{}, 76) + e.toString());
                    AdLogger.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 13) + param.toString());
                    query = null;
                    return query;
                }
            }
        }
        // Each pair is followed by a trailing separator, so the last appended character is
        // removed. A null or empty list gives an empty string, not null.
        if (stringBuffer.length() > 0) stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        return stringBuffer.toString();
    }

    public static String replaceParam(String url, String paramName, String paramValue) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramName)) {
            // When both arguments stay non-empty after trimming, the trimmed url is returned even
            // if nothing matches; otherwise the untrimmed input comes back. replaceAll rewrites
            // every match, and String.valueOf writes a null value as the text "null".
            String trimmedUrl = url.trim();
            String trimmedName = paramName.trim();
            if (!TextUtils.isEmpty(trimmedUrl) && !TextUtils.isEmpty(trimmedName)) {
                // 参数名按字面匹配，参数名和参数值按字面写入
                url = trimmedUrl.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 32) + Pattern.quote(trimmedName) + Base64DecryptUtils.decrypt(new byte[]{}, 30), Matcher.quoteReplacement(trimmedName) + Base64DecryptUtils.decrypt(new byte[]{}, 131) + Matcher.quoteReplacement(String.valueOf(paramValue)));
            }
        }
        return url;
    }

    public static boolean containsParam(String url, List<String> paramNames) {
        Uri uri = null;
        boolean found = false;
        if (!TextUtils.isEmpty(url) && paramNames != null && !paramNames.isEmpty()) {
            // A parse failure is swallowed and treated the same as a null Uri, so the method
            // returns false.
            try {
                uri = Uri.parse(url);
            } catch (Exception exception) {
            }
            if (uri == null) {
                found = false;
                return found;
            }
            Set<String> names = uri.getQueryParameterNames();
            if (names == null || names.isEmpty()) return false;
            Iterator<String> iterator = paramNames.iterator();
            // The loop returns true as soon as one requested name appears among the query names,
            // and false once the list runs out. For ?a=1&b=2 with names [c, b], c misses, b hits,
            // and found becomes true.
            do {
                if (!iterator.hasNext()) return found;
            } while (!names.contains(iterator.next()));
            found = true;
        }
        return found;
    }
}
