/*
 * Reads and writes the APK Signing Block that sits just before a ZIP central directory. Reading is
 * a chain: findCommentLength locates the end-of-central-directory record,
 * readCentralDirectoryOffset turns that comment length into the central directory offset, and
 * readSigningBlock loads the block ending there. parseEntries splits a block buffer into
 * id-to-value slices with sliceBlock and sliceFromCurrent. write goes the other way, serializing
 * entries added through addEntry, and every field uses little-endian order.
 */
package com.xiaomi.gamecenter.channel.frs;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.apksig.EocdRecord;

import java.io.DataOutput;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApkSigningBlock {
    /**
     * Raw list of SigningEntry objects kept in insertion order, which is the order write emits
     * them.
     */
    private final List entries = new ArrayList();

    /**
     * Tries each comment size from 0 up to 65535, or fewer for a short file, and returns the first
     * one whose record sits that far before the 22-byte minimum end and whose length field agrees.
     * Example: a 100-byte file without a comment has its record at 78, the field at 98 reads 0,
     * and 0 is returned. Files under 22 bytes, or no match, throw IOException.
     */
    public static long findCommentLength(FileChannel fileChannel) throws IOException {
        long size = fileChannel.size();
        if (size < 22) {
            throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 248));
        }
        long maxEocdOffset = size - 22;
        long maxCommentSize = Math.min(maxEocdOffset, 65535L);
        int commentSize = 0;
        while (true) {
            long j2 = commentSize;
            if (j2 <= maxCommentSize) {
                long eocdOffset = maxEocdOffset - j2;
                ByteBuffer signatureBuf = ByteBuffer.allocate(4);
                fileChannel.position(eocdOffset);
                fileChannel.read(signatureBuf);
                ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
                signatureBuf.order(byteOrder);
                // End of central directory record signature
                if (signatureBuf.getInt(0) == 101010256) {
                    ByteBuffer commentLengthBuf = ByteBuffer.allocate(2);
                    // The comment-length field lies at offset 20 of the record; requiring it to
                    // equal commentSize skips signature bytes whose position disagrees with their
                    // length field.
                    fileChannel.position(20 + eocdOffset);
                    fileChannel.read(commentLengthBuf);
                    commentLengthBuf.order(byteOrder);
                    short commentLength = commentLengthBuf.getShort(0);
                    if (commentLength == commentSize) {
                        return commentLength;
                    }
                }
                commentSize++;
            } else {
                throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 28));
            }
        }
    }

    /**
     * The central directory offset sits at offset 16 of the 22-byte record, 6 bytes before the
     * comment. Example: a 100-byte file with no comment reads the four bytes at 94.
     */
    public static long readCentralDirectoryOffset(FileChannel fileChannel, long commentLength) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        fileChannel.position((fileChannel.size() - commentLength) - 6);
        fileChannel.read(allocate);
        return allocate.getInt(0);
    }

    /**
     * Returns a view of the next size bytes that shares content and byte order with the source,
     * then moves the source past them. The limit is restored in finally. A negative size throws
     * IllegalArgumentException, and too few remaining bytes throw BufferUnderflowException.
     */
    public static ByteBuffer sliceFromCurrent(ByteBuffer byteBuffer, int size) {
        if (size >= 0) {
            int limit = byteBuffer.limit();
            int position = byteBuffer.position();
            long end = position + size;
            if (end >= position && end <= limit) {
                byteBuffer.limit((int) end);
                try {
                    ByteBuffer slice = byteBuffer.slice();
                    slice.order(byteBuffer.order());
                    byteBuffer.position((int) end);
                    return slice;
                } finally {
                    byteBuffer.limit(limit);
                }
            }
            throw new BufferUnderflowException();
        }
        throw new IllegalArgumentException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 89)).append(size).toString());
    }

    /**
     * Returns a view from byte 8 up to end, sharing content and byte order, and leaves the source
     * position and limit as they were. end below 8 or above capacity throws
     * IllegalArgumentException.
     */
    public static ByteBuffer sliceBlock(ByteBuffer byteBuffer, int start, int end) {
        if (end >= 8) {
            int capacity = byteBuffer.capacity();
            if (end <= byteBuffer.capacity()) {
                int limit = byteBuffer.limit();
                int position = byteBuffer.position();
                try {
                    byteBuffer.position(0);
                    byteBuffer.limit(end);
                    byteBuffer.position(8);
                    ByteBuffer slice = byteBuffer.slice();
                    slice.order(byteBuffer.order());
                    return slice;
                } finally {
                    // The old limit comes back before the old position, because that position may
                    // lie past end and would be rejected under the temporary limit.
                    byteBuffer.position(0);
                    byteBuffer.limit(limit);
                    byteBuffer.position(position);
                }
            }
            throw new IllegalArgumentException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 223)).append(end).append(Base64DecryptUtils.decrypt(new byte[]{}, 16)).append(capacity).toString());
        }
        throw new IllegalArgumentException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 217)).append(end).append(HexDecryptUtils.decrypt(new byte[]{}, 103)).toString());
    }

    /**
     * Reads the pairs between the 8-byte leading size and the 24-byte footer into a map from id to
     * value slice, in file order. Example: a 54-byte buffer gives bytes 8 to 30, one pair of
     * length 14, an id and a 10-byte value. A repeated id keeps its first map position but takes
     * the later value. Big-endian input throws IllegalArgumentException, and a malformed pair
     * throws SigningBlockException with its 1-based number.
     */
    public static Map parseEntries(ByteBuffer byteBuffer) throws SigningBlockException {
        if (byteBuffer.order() == ByteOrder.LITTLE_ENDIAN) {
            ByteBuffer sliceBlock = sliceBlock(byteBuffer, 8, byteBuffer.capacity() - 24);
            LinkedHashMap hashMap = new LinkedHashMap();
            int i = 0;
            while (true) {
                int pairIndex = i;
                if (!sliceBlock.hasRemaining()) {
                    return hashMap;
                }
                pairIndex++;
                if (sliceBlock.remaining() >= 8) {
                    long pairSizeLong = sliceBlock.getLong();
                    // A length below 4 cannot hold the id, and one above Integer.MAX_VALUE cannot
                    // be cast to int.
                    if (pairSizeLong >= 4 && pairSizeLong <= Integer.MAX_VALUE) {
                        int pairSize = (int) pairSizeLong;
                        int pairEnd = sliceBlock.position() + pairSize;
                        if (pairSize <= sliceBlock.remaining()) {
                            hashMap.put(Integer.valueOf(sliceBlock.getInt()), sliceFromCurrent(sliceBlock, pairSize - 4));
                            sliceBlock.position(pairEnd);
                            i = pairIndex;
                        } else {
                            throw new SigningBlockException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 72)).append(pairIndex).append(HexDecryptUtils.decrypt(new byte[]{}, 227)).append(pairSize).append(Base64DecryptUtils.decrypt(new byte[]{}, 200)).append(sliceBlock.remaining()).toString());
                        }
                    } else {
                        throw new SigningBlockException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 29)).append(pairIndex).append(Base64DecryptUtils.decrypt(new byte[]{}, 122)).append(pairSizeLong).toString());
                    }
                } else {
                    throw new SigningBlockException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 216)).append(pairIndex).toString());
                }
            }
        } else {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 8));
        }
    }

    /**
     * Reads the 24-byte footer before the central directory, checks its size and magic, then loads
     * the whole block and passes it with its offset to EocdRecord.create. The size excludes its
     * own leading 8 bytes. Example: offset 1000 and size 46 give blockOffset 946 and a 54-byte
     * read. Each failed check throws SigningBlockException.
     */
    public static EocdRecord readSigningBlock(FileChannel fileChannel, long centralDirOffset) throws SigningBlockException, IOException {
        // 32 leaves room for the 24-byte footer plus the 8-byte leading size.
        if (centralDirOffset >= 32) {
            fileChannel.position(centralDirOffset - 24);
            ByteBuffer footer = ByteBuffer.allocate(24);
            fileChannel.read(footer);
            ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
            footer.order(byteOrder);
            // Signing block magic, stored as two little-endian longs
            if (footer.getLong(8) == 2334950737559900225L && footer.getLong(16) == 3617552046287187010L) {
                long blockSize = footer.getLong(0);
                // The size must cover at least the footer, and the upper bound keeps 8 plus
                // blockSize within int for the allocation.
                if (blockSize >= footer.capacity() && blockSize <= Integer.MAX_VALUE - 8) {
                    long blockOffset = (centralDirOffset - blockSize) - 8;
                    int totalSize = (int) (8 + blockSize);
                    if (blockOffset >= 0) {
                        fileChannel.position(blockOffset);
                        ByteBuffer block = ByteBuffer.allocate(totalSize);
                        fileChannel.read(block);
                        block.order(byteOrder);
                        long blockSizeInHeader = block.getLong(0);
                        // The leading size must match the footer copy before the block is
                        // accepted.
                        if (blockSizeInHeader == blockSize) {
                            return EocdRecord.create(block, Long.valueOf(blockOffset));
                        }
                        throw new SigningBlockException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 98)).append(blockSizeInHeader).append(HexDecryptUtils.decrypt(new byte[]{}, 206)).append(blockSize).toString());
                    }
                    throw new SigningBlockException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 49)).append(blockOffset).toString());
                }
                throw new SigningBlockException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 123)).append(blockSize).toString());
            }
            throw new SigningBlockException(Base64DecryptUtils.decrypt(new byte[]{}, 92));
        }
        throw new SigningBlockException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 205)).append(centralDirOffset).toString());
    }

    /**
     * Writes the entries in list order as a full block and returns the size stored in its header
     * and footer. That size excludes the first 8 bytes, so the output is the return value plus 8.
     * Example: one entry with 10 data bytes gives 24 + 10 + 4 + 8 = 46, and 54 bytes are written.
     */
    public long write(DataOutput dataOutput) throws IOException {
        // 24 covers the trailing size copy and the two magic longs; each entry adds its 8-byte
        // length, 4-byte id and data.
        long blockSize = 24;
        for (int i = 0; i < this.entries.size(); i++) {
            blockSize += ((SigningEntry) this.entries.get(i)).getData().length + 4 + 8;
        }
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        allocate.putLong(blockSize);
        allocate.flip();
        dataOutput.write(allocate.array());
        for (int i2 = 0; i2 < this.entries.size(); i2++) {
            SigningEntry signingEntry = (SigningEntry) this.entries.get(i2);
            byte[] data = signingEntry.getData();
            ByteBuffer allocate2 = ByteBuffer.allocate(8);
            allocate2.order(ByteOrder.LITTLE_ENDIAN);
            // The pair length counts the id and data but not itself, matching what parseEntries
            // reads.
            allocate2.putLong(data.length + 4);
            allocate2.flip();
            dataOutput.write(allocate2.array());
            ByteBuffer allocate3 = ByteBuffer.allocate(4);
            allocate3.order(ByteOrder.LITTLE_ENDIAN);
            allocate3.putInt(signingEntry.getId());
            allocate3.flip();
            dataOutput.write(allocate3.array());
            dataOutput.write(data);
        }
        // The footer repeats the size, then writes the two magic longs that readSigningBlock
        // checks.
        ByteBuffer allocate4 = ByteBuffer.allocate(8);
        allocate4.order(ByteOrder.LITTLE_ENDIAN);
        allocate4.putLong(blockSize);
        allocate4.flip();
        dataOutput.write(allocate4.array());
        ByteBuffer allocate5 = ByteBuffer.allocate(8);
        allocate5.order(ByteOrder.LITTLE_ENDIAN);
        allocate5.putLong(2334950737559900225L);
        allocate5.flip();
        dataOutput.write(allocate5.array());
        ByteBuffer allocate6 = ByteBuffer.allocate(8);
        allocate6.order(ByteOrder.LITTLE_ENDIAN);
        allocate6.putLong(3617552046287187010L);
        allocate6.flip();
        dataOutput.write(allocate6.array());
        return blockSize;
    }

    /**
     * Returns the live list, so changes made through it alter what write emits.
     */
    public List getEntries() {
        return this.entries;
    }

    public void addEntry(SigningEntry signingEntry) {
        this.entries.add(signingEntry);
    }
}
