/*
 * Finds an APK's channel string by reading the zip layout from the end of the file. Both readers
 * first locate the end-of-central-directory record. readChannel follows that record's
 * central-directory offset back to the APK signing block and scans its id-value pairs, while
 * readFallbackChannel reads the zip comment stored after the record. Each opens its own read-only
 * file and closes it on return.
 */
package app.apk.util.channel.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** 渠道读取：APK 签名块（v2）中的渠道项，或 zip 注释（v1） */
public final class ElraTra {
    /** Id of the channel entry in the APK signing block. */
    public static final int CHANNEL_BLOCK_ID = 0x881155ff;

    /** The channel stored in the APK signing block, or null. */
    public static String readChannel(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(file);
            if (eocd < 0) return null;
            // Offset 16 of the end record holds the central directory's start as an unsigned
            // 32-bit value, hence the mask.
            long centralDir = readInt(file, eocd + 16) & 0xffffffffL;
            // The signing block's 8-byte size and 16-byte magic sit right before the central
            // directory, and below 32 there is no room for them.
            if (centralDir < 32) return null;
            file.seek(centralDir - 16);
            byte[] magic = new byte[16];
            file.readFully(magic);
            if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) return null;
            // This size counts the block minus its leading size field, so centralDir - blockSize
            // is the first pair; e.g. centralDir 1000 and size 200 scan pairs from 800 up to 976.
            long blockSize = readLong(file, centralDir - 24);
            long pos = centralDir - blockSize;
            long end = centralDir - 24;
            // Each pair is an 8-byte length, then a 4-byte id and length-4 bytes of value, so at
            // least 12 bytes must remain.
            while (pos + 12 <= end) {
                long pairLength = readLong(file, pos);
                int id = readInt(file, pos + 8);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[(int) (pairLength - 4)];
                    file.seek(pos + 12);
                    file.readFully(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                // The pair length covers the id and value but not the length field itself.
                pos += 8 + pairLength;
            }
            return null;
        }
    }

    /** The channel written as the zip comment, or null. */
    public static String readFallbackChannel(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(file);
            if (eocd < 0) return null;
            file.seek(eocd + 20);
            // The comment length is a little-endian unsigned 16-bit value at offset 20, while
            // readShort reads big-endian, hence the byte swap.
            int commentLength = Short.reverseBytes(file.readShort()) & 0xffff;
            if (commentLength == 0) return null;
            byte[] comment = new byte[commentLength];
            file.readFully(comment);
            return new String(comment, StandardCharsets.UTF_8).trim();
        }
    }

    private static long findEocd(RandomAccessFile file) throws IOException {
        long length = file.length();
        // The end record is at least 22 bytes and may be followed by up to 0xffff bytes of
        // comment, so only that window is scanned, backwards from the end; 0x06054b50 is the
        // record's zip signature.
        for (long pos = length - 22; pos >= 0 && pos >= length - 22 - 0xffff; pos--) {
            if (readInt(file, pos) == 0x06054b50) return pos;
        }
        return -1;
    }

    private static int readInt(RandomAccessFile file, long pos) throws IOException {
        byte[] b = new byte[4];
        file.seek(pos);
        file.readFully(b);
        // Zip and signing-block fields are little-endian.
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static long readLong(RandomAccessFile file, long pos) throws IOException {
        byte[] b = new byte[8];
        file.seek(pos);
        file.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
