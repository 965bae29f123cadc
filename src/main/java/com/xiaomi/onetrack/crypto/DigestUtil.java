/*
 * Helpers that hash strings or bytes and render the digest as hex. There are three digest
 * families: primary, secondary and tertiary. Each builds a fresh MessageDigest through getDigest,
 * using an algorithm name fetched at call time. The string variants first encode the text with a
 * named charset, and the Hex variants pass the digest to toHexString in lower case. hashString and
 * digestToHexString take a separate path: they print the digest as a non-negative BigInteger
 * through a format string and return an empty string for null or empty input and for errors.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    private static final char[] lowerHexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] upperHexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final String presetValue = Base64DecryptUtils.decrypt(new byte[]{}, 153);

    /**
     * A new instance per call means callers never share MessageDigest state; a missing algorithm
     * becomes an unchecked RuntimeException that keeps only the message.
     */
    public static MessageDigest getDigest(String algorithm) {
        try {
            return java.security.MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] primaryDigestOfString(String text) {
        // For null text or an unsupported charset, getBytesWithCharset gives null, and that null
        // goes straight to primaryDigest.
        byte[] data = getBytesWithCharset(text, HexDecryptUtils.decrypt(new byte[]{}, 195));
        return primaryDigest(data);
    }

    public static String primaryHexOfString(String text) {
        byte[] digest = primaryDigestOfString(text);
        return toHexString(digest, true);
    }

    public static String tertiaryHexOfString(String text) {
        byte[] digest = tertiaryDigestOfString(text);
        return toHexString(digest, true);
    }

    public static String secondaryHexOfString(String text) {
        byte[] bytes = secondaryDigestOfString(text);
        return toHexString(bytes, true);
    }

    public static byte[] secondaryDigestOfString(String text) {
        byte[] data = getBytesWithCharset(text, HexDecryptUtils.decrypt(new byte[]{}, 6));
        return secondaryDigest(data);
    }

    public static byte[] tertiaryDigestOfString(String text) {
        MessageDigest md = getTertiaryDigest();
        byte[] data = getBytesWithCharset(text, Base64DecryptUtils.decrypt(new byte[]{}, 51));
        return md.digest(data);
    }

    /**
     * TextUtils.isEmpty covers both null and ""; other text is encoded with the platform default
     * charset, unlike the *OfString methods, which name a charset.
     */
    public static String hashString(String text) {
        if(TextUtils.isEmpty(text)) {
            return "";
        } else {
            return digestToHexString(text.getBytes());
        }
    }

    public static String primaryHexOfBytes(byte[] data) {
        byte[] digest = primaryDigest(data);
        return toHexString(digest, true);
    }

    private static MessageDigest getTertiaryDigest() {
        return getDigest(Base64DecryptUtils.decrypt(new byte[]{}, 216));
    }

    public static String secondaryHexOfBytes(byte[] data) {
        byte[] digest = secondaryDigest(data);
        return toHexString(digest, true);
    }

    private static MessageDigest getSecondaryDigest() {
        return getDigest(HexDecryptUtils.decrypt(new byte[]{}, 17));
    }

    private static MessageDigest getPrimaryDigest() {
        return getDigest(Base64DecryptUtils.decrypt(new byte[]{}, 79));
    }

    public static byte[] secondaryDigest(byte[] data) {
        MessageDigest digest = getSecondaryDigest();
        return digest.digest(data);
    }

    public static byte[] primaryDigest(byte[] data) {
        MessageDigest digest = getPrimaryDigest();
        return digest.digest(data);
    }

    public static String toHexString(byte[] bytes, boolean lowerCase) {
        // Every byte becomes two characters, so the result is twice the input length.
        return new String(encodeHex(bytes, lowerCase ? lowerHexDigits : upperHexDigits));
    }

    private static char[] encodeHex(byte[] data, char[] toDigits) {
        int l = data.length;
        char[] out = new char[l << 1];

        int j = 0;
        for(int i = 0; i < l; ++i) {
            // Masking with 240 before the unsigned shift keeps the index in 0..15 for negative
            // bytes. Byte -1 gives 240 >>> 4 = 15, so 'f', and the low nibble 15 & -1 = 15 gives
            // another 'f', yielding "ff".
            out[j++] = toDigits[(240 & data[i]) >>> 4];
            out[j++] = toDigits[15 & data[i]];
        }

        return out;
    }

    private static byte[] getBytesWithCharset(String text, String charset) {
        // Null text and an unsupported charset both give null instead of an exception.
        if(text == null) {
            return null;
        } else {
            try {
                return text.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
    }

    public static String digestToHexString(byte[] s) {
        String str = "";

        try {
            String rs = str;
            // Null input skips hashing, so the initial empty string is returned.
            if(s != null) {
                MessageDigest digest = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 170));
                digest.update(s);
                // Signum 1 makes the digest a non-negative number whatever its first byte is.
                BigInteger number = new BigInteger(1, digest.digest());
                rs = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 18), new Object[]{number});
            }

            // Lowercasing applies whatever case the format string produced.
            return rs.toLowerCase();
        } catch (Exception e) {
            // Any failure is logged and reported as the empty string.
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 177) + e);
            return "";
        }
    }

    /** Hex of the primary digest of the text (lower case when the flag is set). */
    public static String getDigestWithFlag(String text, boolean lowerCase) {
        return toHexString(primaryDigestOfString(text), lowerCase);
    }
}
