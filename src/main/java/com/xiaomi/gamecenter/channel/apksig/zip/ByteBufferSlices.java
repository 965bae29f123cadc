/*
 * Locates a ZIP's end-of-central-directory record. It reads the file's last 22 to 65557 bytes in
 * one go, then scans for a signature whose comment-length field matches the candidate's distance
 * from the end. The result holds the record sliced from that tail, plus its absolute file offset.
 */
package com.xiaomi.gamecenter.channel.apksig.zip;

import com.xiaomi.gamecenter.channel.apksig.EocdRecord;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 在 ZIP 文件中找中央目录结束记录（EOCD）
 */
public class ByteBufferSlices {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;

    /** EOCD 记录（含注释，小端）与它在文件中的偏移；找不到时抛出 ZipFormatException */
    public static EocdRecord<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile file)
            throws IOException, ZipFormatException {
        long fileSize = file.length();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new ZipFormatException("file too short: " + fileSize);
        }
        // The comment-length field is 16 bits, so at most 0xffff bytes can follow the 22-byte
        // record. A 100-byte file limits the search to 78.
        int maxCommentSize = (int) Math.min(fileSize - EOCD_MIN_SIZE, 0xffff);
        byte[] tail = new byte[maxCommentSize + EOCD_MIN_SIZE];
        long tailStart = fileSize - tail.length;
        file.seek(tailStart);
        file.readFully(tail);
        ByteBuffer buf = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        // Comment sizes are tried from 0 upward, so the record nearest the end is found first.
        // Requiring the length at offset 20 to equal the candidate size rejects signature bytes
        // that merely occur inside a comment.
        for (int commentSize = 0; commentSize <= maxCommentSize; commentSize++) {
            int pos = tail.length - EOCD_MIN_SIZE - commentSize;
            if (buf.getInt(pos) == EOCD_SIGNATURE && ZipCommentUtils.getUnsignedInt16(buf, pos + 20) == commentSize) {
                // The slice shares the tail array and covers the record plus its comment, with
                // index 0 at the signature, so field offsets are record-relative. slice() resets
                // the order to big-endian, hence the order call.
                ByteBuffer eocd = ByteBuffer.wrap(tail, pos, EOCD_MIN_SIZE + commentSize).slice();
                eocd.order(ByteOrder.LITTLE_ENDIAN);
                // For example, a 1000-byte file with no comment gives tailStart 0 and pos 978, so
                // the returned offset is 978.
                return EocdRecord.of(eocd, Long.valueOf(tailStart + pos));
            }
        }
        throw new ZipFormatException("no end of central directory");
    }
}
