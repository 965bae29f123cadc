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
    private final List entries = new ArrayList();

    public static long findCommentLength(FileChannel fileChannel) throws IOException {
        long size = fileChannel.size();
        if (size < 22) {
            throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 248));
        }
        long j = size - 22;
        long min = Math.min(j, 65535L);
        int i = 0;
        while (true) {
            long j2 = i;
            if (j2 <= min) {
                long j3 = j - j2;
                ByteBuffer allocate = ByteBuffer.allocate(4);
                fileChannel.position(j3);
                fileChannel.read(allocate);
                ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
                allocate.order(byteOrder);
                // End of central directory record signature
                if (allocate.getInt(0) == 101010256) {
                    ByteBuffer allocate2 = ByteBuffer.allocate(2);
                    fileChannel.position(20 + j3);
                    fileChannel.read(allocate2);
                    allocate2.order(byteOrder);
                    short s = allocate2.getShort(0);
                    if (s == i) {
                        return s;
                    }
                }
                i++;
            } else {
                throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 28));
            }
        }
    }

    public static long readCentralDirectoryOffset(FileChannel fileChannel, long j) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        fileChannel.position((fileChannel.size() - j) - 6);
        fileChannel.read(allocate);
        return allocate.getInt(0);
    }

    public static ByteBuffer sliceFromCurrent(ByteBuffer byteBuffer, int i) {
        if (i >= 0) {
            int limit = byteBuffer.limit();
            int position = byteBuffer.position();
            long j = position + i;
            if (j >= position && j <= limit) {
                byteBuffer.limit((int) j);
                try {
                    ByteBuffer slice = byteBuffer.slice();
                    slice.order(byteBuffer.order());
                    byteBuffer.position((int) j);
                    return slice;
                } finally {
                    byteBuffer.limit(limit);
                }
            }
            throw new BufferUnderflowException();
        }
        throw new IllegalArgumentException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 89)).append(i).toString());
    }

    public static ByteBuffer sliceBlock(ByteBuffer byteBuffer, int i, int i2) {
        if (i2 >= 8) {
            int capacity = byteBuffer.capacity();
            if (i2 <= byteBuffer.capacity()) {
                int limit = byteBuffer.limit();
                int position = byteBuffer.position();
                try {
                    byteBuffer.position(0);
                    byteBuffer.limit(i2);
                    byteBuffer.position(8);
                    ByteBuffer slice = byteBuffer.slice();
                    slice.order(byteBuffer.order());
                    return slice;
                } finally {
                    byteBuffer.position(0);
                    byteBuffer.limit(limit);
                    byteBuffer.position(position);
                }
            }
            throw new IllegalArgumentException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 223)).append(i2).append(Base64DecryptUtils.decrypt(new byte[]{}, 16)).append(capacity).toString());
        }
        throw new IllegalArgumentException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 217)).append(i2).append(HexDecryptUtils.decrypt(new byte[]{}, 103)).toString());
    }

    public static Map parseEntries(ByteBuffer byteBuffer) throws SigningBlockException {
        if (byteBuffer.order() == ByteOrder.LITTLE_ENDIAN) {
            ByteBuffer sliceBlock = sliceBlock(byteBuffer, 8, byteBuffer.capacity() - 24);
            LinkedHashMap hashMap = new LinkedHashMap();
            int i = 0;
            while (true) {
                int i2 = i;
                if (!sliceBlock.hasRemaining()) {
                    return hashMap;
                }
                i2++;
                if (sliceBlock.remaining() >= 8) {
                    long j2 = sliceBlock.getLong();
                    if (j2 >= 4 && j2 <= 2147483647L) {
                        int i3 = (int) j2;
                        int position = sliceBlock.position() + i3;
                        if (i3 <= sliceBlock.remaining()) {
                            hashMap.put(Integer.valueOf(sliceBlock.getInt()), sliceFromCurrent(sliceBlock, i3 - 4));
                            sliceBlock.position(position);
                            i = i2;
                        } else {
                            throw new SigningBlockException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 72)).append(i2).append(HexDecryptUtils.decrypt(new byte[]{}, 227)).append(i3).append(Base64DecryptUtils.decrypt(new byte[]{}, 200)).append(sliceBlock.remaining()).toString());
                        }
                    } else {
                        throw new SigningBlockException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 29)).append(i2).append(Base64DecryptUtils.decrypt(new byte[]{}, 122)).append(j2).toString());
                    }
                } else {
                    throw new SigningBlockException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 216)).append(i2).toString());
                }
            }
        } else {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 8));
        }
    }

    public static EocdRecord readSigningBlock(FileChannel fileChannel, long j) throws SigningBlockException, IOException {
        if (j >= 32) {
            fileChannel.position(j - 24);
            ByteBuffer allocate = ByteBuffer.allocate(24);
            fileChannel.read(allocate);
            ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
            allocate.order(byteOrder);
            // Signing block magic, stored as two little-endian longs
            if (allocate.getLong(8) == 2334950737559900225L && allocate.getLong(16) == 3617552046287187010L) {
                long j2 = allocate.getLong(0);
                if (j2 >= allocate.capacity() && j2 <= 2147483639) {
                    long j3 = (j - j2) - 8;
                    int i = (int) (8 + j2);
                    if (j3 >= 0) {
                        fileChannel.position(j3);
                        ByteBuffer allocate2 = ByteBuffer.allocate(i);
                        fileChannel.read(allocate2);
                        allocate2.order(byteOrder);
                        long j4 = allocate2.getLong(0);
                        if (j4 == j2) {
                            return EocdRecord.create(allocate2, Long.valueOf(j3));
                        }
                        throw new SigningBlockException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 98)).append(j4).append(HexDecryptUtils.decrypt(new byte[]{}, 206)).append(j2).toString());
                    }
                    throw new SigningBlockException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 49)).append(j3).toString());
                }
                throw new SigningBlockException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 123)).append(j2).toString());
            }
            throw new SigningBlockException(Base64DecryptUtils.decrypt(new byte[]{}, 92));
        }
        throw new SigningBlockException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 205)).append(j).toString());
    }

    public long write(DataOutput dataOutput) throws IOException {
        long j = 24;
        for (int i = 0; i < this.entries.size(); i++) {
            j += ((SigningEntry) this.entries.get(i)).getData().length + 4 + 8;
        }
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        allocate.putLong(j);
        allocate.flip();
        dataOutput.write(allocate.array());
        for (int i2 = 0; i2 < this.entries.size(); i2++) {
            SigningEntry signingEntry = (SigningEntry) this.entries.get(i2);
            byte[] data = signingEntry.getData();
            ByteBuffer allocate2 = ByteBuffer.allocate(8);
            allocate2.order(ByteOrder.LITTLE_ENDIAN);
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
        ByteBuffer allocate4 = ByteBuffer.allocate(8);
        allocate4.order(ByteOrder.LITTLE_ENDIAN);
        allocate4.putLong(j);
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
        return j;
    }

    public List getEntries() {
        return this.entries;
    }

    public void addEntry(SigningEntry signingEntry) {
        this.entries.add(signingEntry);
    }
}
