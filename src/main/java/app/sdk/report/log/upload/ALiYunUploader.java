/*
 * Assembles a log text from chosen fields of a log map plus a timestamp; the class holds no
 * fields, so calls share no state.
 */
package app.sdk.report.log.upload;

import com.util.LogHelper;

import java.util.HashMap;

public class ALiYunUploader {

    // Builds a log line from the map values and the current time; the result is not used.
    public static void buildKey(HashMap logValue) {
        // The text alternates seven decrypted fragments with six values, each read from logValue
        // under its own decrypted key. It ends with System.currentTimeMillis() formatted by
        // LogHelper with a decrypted pattern. Every decrypt call takes a byte array and an int and
        // runs again on each invocation, so nothing is cached between calls.
        String tag = com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 161) +
                LogHelper.getMapValueOrEmpty(logValue, com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 173)) +
                com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 59) +
                LogHelper.getMapValueOrEmpty(logValue, com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 169)) +
                com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 31) +
                LogHelper.getMapValueOrEmpty(logValue, com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 139)) +
                com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 149) +
                LogHelper.getMapValueOrEmpty(logValue, com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 33)) +
                com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 223) + LogHelper.getMapValueOrEmpty(logValue, com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 95)) + com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 22) + LogHelper.getMapValueOrEmpty(logValue, com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 224)) +
                com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 157) + LogHelper.formatTime(System.currentTimeMillis(),
                com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 142));
    }

    public static void reset() {
    }
}
