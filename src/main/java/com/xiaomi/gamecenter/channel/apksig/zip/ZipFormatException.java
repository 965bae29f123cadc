/*
 * Checked exception for ZIP-structure errors. A catch of ApkFormatException also catches it.
 */
package com.xiaomi.gamecenter.channel.apksig.zip;

/**
 * ZIP 格式错误（APK 格式错误的一种）
 */
public class ZipFormatException extends ApkFormatException {
    public ZipFormatException(String message) {
        super(message);
    }
}
