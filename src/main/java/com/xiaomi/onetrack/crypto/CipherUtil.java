/*
 * Symmetric encryption helpers for bytes and strings, plus a digest of an input's sorted
 * characters. The string methods turn the key into bytes with the platform default charset and
 * carry ciphertext as URL-safe, unwrapped Base64 or as hex. They hand the work to byte-level
 * methods that make a single Cipher call and return null, after logging, when the cipher throws.
 * generateKey draws fresh keys from one KeyGenerator that the static block sets up at class load.
 * sortedDigest reorders its input's characters and passes them to DigestUtil.hashString.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
    private static final String presetValue = Base64DecryptUtils.decrypt(new byte[]{}, 1);
    private static final String presetText = HexDecryptUtils.decrypt(new byte[]{}, 109);
    private static final String presetLabel = HexDecryptUtils.decrypt(new byte[]{}, 113);
    /**
     * Shared by every generateKey call; it stays null if the static block could not obtain it.
     */
    private static KeyGenerator keyGenerator;

    static {
        try {
            keyGenerator = KeyGenerator.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 34));
            // Fixes the length of every generated key at 128 bits.
            keyGenerator.init(128);
        } catch (Exception e) {
            // A failure here is only logged, so the class still loads and generateKey later
            // dereferences a null field.
            Logger2.logError(Logger2.makeTag(HexDecryptUtils.decrypt(new byte[]{}, 215)), Base64DecryptUtils.decrypt(new byte[]{}, 87), e);
        }

    }

    /**
     * Each call yields a new key from the shared generator; nothing is stored, so the caller must
     * keep the returned bytes to decrypt later.
     */
    public static byte[] generateKey() {
        SecretKey secretKey = keyGenerator.generateKey();
        return secretKey.getEncoded();
    }

    /**
     * Works on raw ciphertext and raw key bytes; when the key or data is rejected it returns null
     * rather than throwing, so callers must test for null.
     */
    public static byte[] decryptBytes(byte[] encrypted, byte[] keyBuffer) {
        byte[] decrypted = null;

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(keyBuffer, HexDecryptUtils.decrypt(new byte[]{}, 54));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 1));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            decrypted = cipher.doFinal(encrypted);
        } catch (Exception ex) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 99), HexDecryptUtils.decrypt(new byte[]{}, 189), ex);
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 241) + encrypted.length + HexDecryptUtils.decrypt(new byte[]{}, 94) + keyBuffer.length);
        }
        return decrypted;
    }

    /**
     * Each byte is two hex digits, high digit times 16 plus low digit: "1f" gives 1*16+15 = 31,
     * and "ff" gives 255, which the cast turns into -1. A trailing odd digit is ignored, null or
     * empty input gives null, and a non-hex character makes Integer.parseInt throw
     * NumberFormatException.
     */
    private static byte[] hexToBytes(String hex) {
        if (hex != null && hex.length() >= 1) {
            byte[] byteArray = new byte[hex.length() / 2];

            for (int i = 0; i < hex.length() / 2; ++i) {
                byteArray[i] = (byte) (Integer.parseInt(hex.substring(2 * i, 2 * i + 1), 16) * 16 + Integer.parseInt(hex.substring(1 + 2 * i, 2 + 2 * i), 16));
            }

            return byteArray;
        } else {
            return null;
        }
    }

    public static String decryptBase64(String base64, String key) {
        // The flags match encryptBase64, so its output decodes here.
        byte[] base64Decode = Base64.decode(base64, Base64.URL_SAFE | Base64.NO_WRAP);
        byte[] decrypted = decryptWithKey(base64Decode, key);
        // Text is rebuilt with the platform default charset, the same one encryptToBytes uses for
        // the plaintext.
        return decrypted == null ? null : new String(decrypted);
    }

    private static byte[] encryptToBytes(String plainText, String key) {
        // Both strings use the platform default charset; a null plainText or key throws
        // NullPointerException here, before the try in encryptBytes is reached.
        return encryptBytes(plainText.getBytes(), key.getBytes());
    }

    /**
     * Counterpart of decryptBytes: any exception from the key spec or cipher is logged and null is
     * returned.
     */
    public static byte[] encryptBytes(byte[] input, byte[] keyBuffer) {
        byte[] crypted = null;

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(keyBuffer, HexDecryptUtils.decrypt(new byte[]{}, 184));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 204));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            crypted = cipher.doFinal(input);
        } catch (Exception ex) {
            Logger2.logError(Logger2.makeTag(Base64DecryptUtils.decrypt(new byte[]{}, 238)), HexDecryptUtils.decrypt(new byte[]{}, 57), ex);
        }

        return crypted;
    }

    private static byte[] decryptWithKey(byte[] encryptedBytes, String rawkey) {
        byte[] decryptedBytes = null;

        try {
            // A null key string becomes a null key array; SecretKeySpec rejects it, the exception
            // is caught below and the method returns null.
            byte[] rawKey = toBytes(rawkey);
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, Base64DecryptUtils.decrypt(new byte[]{}, 43));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 211));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            decryptedBytes = cipher.doFinal(encryptedBytes);
        } catch (Exception ex) {
            Logger2.logError(Logger2.makeTag(Base64DecryptUtils.decrypt(new byte[]{}, 182)), HexDecryptUtils.decrypt(new byte[]{}, 64), ex);
        }

        return decryptedBytes;
    }

    private static byte[] toBytes(String str) {
        byte[] bytes = null;
        if (str != null) {
            bytes = str.getBytes();
        }

        return bytes;
    }

    public static String decryptHexString(String hexedString, String key) {
        // hexToBytes runs outside any try, so malformed hex reaches the caller as
        // NumberFormatException instead of a null result.
        byte[] hexStringBytes = hexToBytes(hexedString);
        byte[] decrypted = decryptWithKey(hexStringBytes, key);
        return decrypted == null ? null : new String(decrypted);
    }

    public static String encryptBase64(String plainText, String key) {
        byte[] input = encryptToBytes(plainText, key);
        return Base64.encodeToString(input, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String encryptToHex(String plainText, String key) {
        byte[] input = encryptToBytes(plainText, key);
        // Hex counterpart of encryptBase64; decryptHexString reverses it.
        return IoUtils.bytesToHex(input);
    }

    public static String sortedDigest(String input) {
        String result = "";

        try {
            // KeystoreCipher.empty is appended before sorting, and the sort works in place on this
            // char array.
            char[] sourceChars = (input + KeystoreCipher.empty).toCharArray();
            int i = 0;

            // Exchange sort: for each i, the scan compares chars[i] with chars[j] and swaps them
            // when chars[i] < chars[j]. Tracing "cab": at i=1 a and c swap to give "acb", and at
            // i=2 b and c swap to give "abc".
            outer:
            for (; i < sourceChars.length; ++i) {
                int j = 0;

                while (true) {
                    // The inner scan stops before the final index; continue outer moves on to the
                    // next i.
                    if (j >= sourceChars.length - 1) {
                        continue outer;
                    }

                    if (sourceChars[i] < sourceChars[j]) {
                        char tmp = sourceChars[i];
                        sourceChars[i] = sourceChars[j];
                        sourceChars[j] = tmp;
                    }

                    ++j;
                }
            }

            // If anything throws, result keeps the empty string it was initialised with.
            result = DigestUtil.hashString(new String(sourceChars));
        } catch (Exception ex) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 148), "" + HexDecryptUtils.decrypt(new byte[]{}, 134));
        }

        return result;
    }
}
