/*
 * Checked exception with only a message constructor. It is unrelated to ApkFormatException, so it
 * must be caught separately.
 */
package com.xiaomi.gamecenter.channel.frs;

/**
 * APK 签名块格式错误
 */
public class SigningBlockException extends Exception {
    public SigningBlockException(String message) {
        super(message);
    }
}
