package com.xiaomi.gamecenter.channel.apksig.zip;

/**
 * ZIP 格式错误
 */
public class ZipFormatException extends Exception {
    public ZipFormatException(String message) {
        super(message);
    }
}
