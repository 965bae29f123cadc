/*
 * Checked exception carrying only a message. ZIP-level format errors are a subclass of it.
 */
package com.xiaomi.gamecenter.channel.apksig.zip;

/**
 * APK 格式错误
 */
public class ApkFormatException extends Exception {
    public ApkFormatException(String message) {
        super(message);
    }
}
