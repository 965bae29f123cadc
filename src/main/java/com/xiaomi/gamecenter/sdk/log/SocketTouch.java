/*
 * Turns a string into its SHA-1 digest written as 40 lowercase hex characters.
 */
package com.xiaomi.gamecenter.sdk.log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 标识的散列（SHA-1，十六进制小写）
 */
public class SocketTouch {

    public static String hash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x pads to two digits, so 0x0a prints as "0a"; a negative byte prints as its
                // unsigned value, e.g. -1 as "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // An empty string stands for a missing SHA-1 provider.
            return "";
        }
    }
}
