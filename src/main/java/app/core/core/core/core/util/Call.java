/*
 * Names a download's file after its URL: the zero-padded 32-digit hex MD5 of its UTF-8 bytes, or
 * the URL's hash code if hashing fails.
 */
package app.core.core.core.core.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** 由下载地址得到文件名（地址的 MD5） */
public final class Call {
    public static String toFileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }
}
