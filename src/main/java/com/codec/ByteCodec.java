/*
 * Converts bytes to Base64 text and back, with NO_WRAP so the text holds no line breaks.
 */
package com.codec;

import android.util.Base64;

/** 字节与文本互转（Base64） */
public final class ByteCodec {
    public static String STATE_FIVE(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decodeToBytes(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
