/*
 * Holds an entry's integer id and its byte array exactly as given. The array is returned as is,
 * not copied.
 */
package com.xiaomi.gamecenter.channel.frs;

/**
 * APK 签名块中的一项：id 与数据
 */
public class SigningEntry {

    private final int id;
    private final byte[] data;

    public SigningEntry(int id, byte[] data) {
        this.id = id;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public byte[] getData() {
        return data;
    }
}
