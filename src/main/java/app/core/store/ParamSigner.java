/*
 * Joins parameters into key=value pairs separated by ampersands, in key order, and signs that
 * exact text with HMAC-SHA1 as lowercase hex. Values are neither URL-encoded nor escaped.
 */
package app.core.store;

import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Request parameters as a query (keys sorted) and their HMAC-SHA1 signature with the app key. */
public class ParamSigner {

    public static String buildQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        // Copying into a TreeMap sorts by key, so {b=2, a=1} always yields "a=1&b=2" whatever
        // order the input map has.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return query.toString();
    }

    public static String sign(Map<String, String> params, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec((key == null ? "" : key).getBytes("UTF-8"), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(buildQuery(params).getBytes("UTF-8"))) {
            // Each byte becomes two lowercase hex digits, giving 40 characters for the 20-byte
            // SHA-1 MAC.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
