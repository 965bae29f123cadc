/*
 * Builds a hex string from a message digest of each signing certificate of the running app, joined
 * by a separator, and caches it in a static field so later calls skip the package lookup.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtil {
    public static final char[] HEX_CHARS = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70};
    /**
     * Volatile so a value cached on one thread is seen by others; concurrent first calls may each
     * compute it.
     */
    public static volatile String cachedSignature;

    public static String getSignatureHash(Context context) {
        // An empty result is not treated as cached, so an app with no signatures or failing
        // digests recomputes on every call.
        if (!TextUtils.isEmpty(cachedSignature))
            return cachedSignature;
        try {
            // Any failure in the package lookup is logged and returns null without caching.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            int count = packageInfo.signatures.length;
            StringBuilder stringBuilder = new StringBuilder();
            for (int index = 0; index < count; index++) {
                Signature signature = packageInfo.signatures[index];
                // A missing digest algorithm logs and skips that certificate together with its
                // separator.
                try {
                    stringBuilder.append(toHexString(MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 7)).digest(signature.toByteArray())));
                    if (index != count - 1)
                        stringBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 235));
                } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                    PluginLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 21) + noSuchAlgorithmException.getMessage(), new Object[0]);
                }
            }
            cachedSignature = stringBuilder.toString();
            return cachedSignature;
        } catch (Exception exp) {
            PluginLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 23) + exp.getMessage(), new Object[0]);
            return null;
        }
    }

    /**
     * Writes two characters per byte, high nibble first, each an index from 0 to 15 into
     * HEX_CHARS. Byte 0x3C gives indexes 3 and 12. Byte -1 gives 15 and 15, because masking with
     * 0xF0 drops the sign-extended bits before the shift. An empty array gives an empty string.
     */
    public static String toHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int index = 0; index < bytes.length; index++) {
            byte b = bytes[index];
            hexChars[index * 2] = HEX_CHARS[(b & 0xF0) >>> 4];
            hexChars[index * 2 + 1] = HEX_CHARS[b & 0xF];
        }
        return new String(hexChars);
    }
}
