package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digest of a string as lower-case hex (request signatures, hashed ids, cache keys).
 */
public final class Call {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Cache key of a url: its digest, which fits the disk cache's key rule. */
    public static String hashKey(String url) {
        return encode(url);
    }
}
