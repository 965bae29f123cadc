/*
 * Hashes bytes with MD5 into lowercase hex, zero-padded to 32 digits; any exception gives an empty
 * string.
 */
package app.core.base.common.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class LogUtils {
    /** MD5 of the bytes, 32 hex digits. */
    public static String getMD52(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            return "";
        }
    }
}
