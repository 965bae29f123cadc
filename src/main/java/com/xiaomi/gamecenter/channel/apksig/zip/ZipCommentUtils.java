/*
 * Reads little-endian fields of an end-of-central-directory record. It also checks for the ZIP64
 * locator record that would sit directly before it.
 */
package com.xiaomi.gamecenter.channel.apksig.zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * ZIP 记录字段读取
 */
public class ZipCommentUtils {

    private static final int ZIP64_LOCATOR_SIGNATURE = 0x07064b50;
    private static final int ZIP64_LOCATOR_SIZE = 20;

    /** EOCD 之前是否有 ZIP64 的 EOCD 定位记录 */
    public static boolean isZip64LocatorPresent(RandomAccessFile file, long eocdOffset) throws IOException {
        if (eocdOffset < ZIP64_LOCATOR_SIZE) {
            return false;
        }
        file.seek(eocdOffset - ZIP64_LOCATOR_SIZE);
        // RandomAccessFile.readInt is big-endian, so the bytes are reversed before comparing with
        // the little-endian signature.
        return Integer.reverseBytes(file.readInt()) == ZIP64_LOCATOR_SIGNATURE;
    }

    /** EOCD 中的中央目录偏移 */
    public static long getCentralDirOffset(ByteBuffer eocd) {
        // Offsets are relative to the buffer's position, and the buffer must be little-endian, as
        // findEndOfCentralDirectory's is. The 32-bit value is widened unsigned, so bytes ff ff ff
        // ff give 4294967295, not -1.
        return eocd.getInt(eocd.position() + 16) & 0xffffffffL;
    }

    /** EOCD 中的中央目录大小 */
    public static long getCentralDirSize(ByteBuffer eocd) {
        return eocd.getInt(eocd.position() + 12) & 0xffffffffL;
    }

    public static int getUnsignedInt16(ByteBuffer buffer, int offset) {
        return buffer.getShort(buffer.position() + offset) & 0xffff;
    }
}
