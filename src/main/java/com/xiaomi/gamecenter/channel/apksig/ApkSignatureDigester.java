/*
 * Computes a message digest of an APK as if its channel ID-value pair had been removed from the
 * APK Signing Block, so copies that differ only in that pair hash the same. computeDigest finds
 * the EOCD record, checks the central directory bounds and the block footer, reads the block and
 * splits it into pairs with parseIdValuePairs. If the channel pair exists, it is dropped and
 * buildSigningBlock serializes the rest. The file is then streamed into the digest: bytes before
 * the block, the rebuilt block in place of the original, the central directory, and the EOCD with
 * its central directory offset rewritten for the shorter block.
 */
package com.xiaomi.gamecenter.channel.apksig;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.ads.comm.plugin.util.DigestUtil;
import com.xiaomi.gamecenter.channel.apksig.zip.ApkFormatException;
import com.xiaomi.gamecenter.channel.apksig.zip.ByteBufferSlices;
import com.xiaomi.gamecenter.channel.frs.ApkSigningBlock;
import com.xiaomi.gamecenter.channel.apksig.zip.ZipCommentUtils;
import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApkSignatureDigester
{
    private final ByteBuffer buffer;

    private final long blockEnd;

    private final ByteBuffer centralDirBuffer;

    private final long blockStart;

    private final long blockSize;

    /**
     * Stores the given buffers and bounds as they are; computeDigest is static and works without
     * an instance.
     */
    public ApkSignatureDigester(
            ByteBuffer buffer, long blockStart, long blockEnd, long blockSize, ByteBuffer centralDirBuffer) {
        this.buffer = buffer;
        this.blockStart = blockStart;
        this.blockEnd = blockEnd;
        this.blockSize = blockSize;
        this.centralDirBuffer = centralDirBuffer;
    }

    public static String computeDigest(String apkPath, String digestAlgorithm)
            throws ApkFormatException, IOException, NoSuchAlgorithmException {
        // 读取总文件数据
        File apkFile = new File(apkPath);
        // A missing file yields null rather than an exception; null is also returned when the
        // block has no channel pair.
        if (!apkFile.exists()) return null;
        RandomAccessFile randomAccessFile = new RandomAccessFile(apkFile, Base64DecryptUtils.decrypt(new byte[]{}, 227));
        try {
            // 解析出Eocd 的 offset(位置)和buffer（内容）
            EocdRecord eocdRecord = ByteBufferSlices.findEndOfCentralDirectory(randomAccessFile);
            ByteBuffer eocdBuffer = (ByteBuffer) eocdRecord.getBuffer();
            long eocdOffset = (Long) eocdRecord.getOffset();//eocd开始处 距离 zip file开始处的字节位置
            // Files with a ZIP64 locator before the EOCD are rejected, since only the 32-bit
            // offset fields are read and rewritten below.
            if ( ZipCommentUtils.isZip64LocatorPresent(randomAccessFile, eocdOffset) ) {
                throw new ApkFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 90));
            }
            // 计算中心目录开始处距离zip开始处的位置
            long centralDirOffset = ZipCommentUtils.getCentralDirOffset(eocdBuffer);
            if (centralDirOffset > eocdOffset) {
                throw new ApkFormatException(
                        new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 76)).append(centralDirOffset).append(Base64DecryptUtils.decrypt(new byte[]{}, 246)).append(eocdOffset).toString());
            }
            // 中心目录开始处 (距离zip file的开始处) + 中心目录部分的字节数 = Eocd开始处
            long centralDirSize = ZipCommentUtils.getCentralDirSize(eocdBuffer);
            // The central directory must end exactly where the EOCD begins, or the block located
            // from its offset would be wrong.
            if (centralDirSize + centralDirOffset != eocdOffset)
                throw new ApkFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 54));
            // At least 32 bytes must precede the central directory: the 24-byte footer plus the
            // 8-byte leading size field of the block.
            if (centralDirOffset < 32)
                throw new ApkFormatException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 116)).append(centralDirOffset).toString());
            // 首先解析block的 footer部分（24个字节）
            ByteBuffer blockFooter = ByteBuffer.allocate(24);
            blockFooter.order(ByteOrder.LITTLE_ENDIAN);
            // The footer sits directly before the central directory and holds the block size
            // followed by two 8-byte magic values.
            randomAccessFile.seek(centralDirOffset - blockFooter.capacity());
            randomAccessFile.readFully(blockFooter.array(), blockFooter.arrayOffset(), blockFooter.capacity());
            // 签名块魔数
            if ((blockFooter.getLong(Long.BYTES) != 2334950737559900225L)
                    || (blockFooter.getLong(Long.BYTES + Long.BYTES) != 3617552046287187010L)) {
                throw new ApkFormatException(HexDecryptUtils.decrypt(new byte[]{}, 239));
            }

            long blockSize = blockFooter.getLong(0);
            // The size counts everything after the leading size field, so it must cover at least
            // the footer, and 8 plus the size must still fit in an int.
            if ((blockSize < blockFooter.capacity()) || (blockSize > Integer.MAX_VALUE - 8)) {
                throw new ApkFormatException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 98)).append(blockSize).toString());
            }
            int totalSize = (int) (Long.BYTES + blockSize);
            // Example: a central directory at 10000 with a block size of 4088 gives totalSize 4096
            // and a block start of 5904.
            long blockStartOffset = centralDirOffset - totalSize;
            if (blockStartOffset < 0) {
                throw new ApkFormatException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 17)).append(blockStartOffset).toString());
            }
            // 读出block 数据
            ByteBuffer block = ByteBuffer.allocate(totalSize);
            block.order(ByteOrder.LITTLE_ENDIAN);
            randomAccessFile.seek(blockStartOffset);
            randomAccessFile.readFully(block.array(), block.arrayOffset(), block.capacity());
            // 再次检查 block 数据第一个字段是否跟footer 的blockSize数据相同
            long apkSigBlock2ndFieldValue = block.getLong(0);
            if (apkSigBlock2ndFieldValue != blockSize) {
                throw new ApkFormatException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 53)).append(apkSigBlock2ndFieldValue).append(HexDecryptUtils.decrypt(new byte[]{}, 122)).append(blockSize).toString());
            }
            // 记录各区域数据及其偏移量
            EocdRecord apkSigningBlockRecord = EocdRecord.of(block, blockStartOffset);
            EocdRecord centralDirRecord = EocdRecord.of(readRegion(randomAccessFile, centralDirOffset, (int)(eocdOffset - centralDirOffset)), centralDirOffset);
            // 读取block 之前的数据，截至0偏移量
            EocdRecord apkBeforeSigningBlockRecord = EocdRecord.of(readRegion(randomAccessFile, 0, (int) blockStartOffset), 0L);
            ChannelCommentUtils channelCommentUtils = new ChannelCommentUtils();
            channelCommentUtils.beforeSigningBlock = apkBeforeSigningBlockRecord;
            channelCommentUtils.signingBlock = apkSigningBlockRecord;
            channelCommentUtils.centralDirRecord = centralDirRecord;
            channelCommentUtils.eocd = eocdRecord;

            Map<Integer, ByteBuffer> idValuePairs = parseIdValuePairs((ByteBuffer) apkSigningBlockRecord.getBuffer());
            // The block must contain the pair with this ID, otherwise the file is rejected as
            // lacking the required signature data.
            if (!idValuePairs.containsKey(-262969152)) {
                throw new ApkFormatException(HexDecryptUtils.decrypt(new byte[]{}, 54));
            }

            if (!idValuePairs.containsKey(ChannelUtil.CHANNEL_BLOCK_ID)) {
                return null;
            }
            // Removing the pair leaves the other pairs in their file order, because
            // parseIdValuePairs returns a LinkedHashMap.
            idValuePairs.remove(ChannelUtil.CHANNEL_BLOCK_ID);
            //根据非渠道数据构建去掉渠道后的block
            ByteBuffer modifiedV2SchemeBlock = buildSigningBlock(idValuePairs);

            byte[] newBlockBytes = modifiedV2SchemeBlock.array();
            // Original layout bounds: the block starts at signingBlockStart and spans blockSigSize
            // bytes, which is 8 plus the footer's block size.
            int signingBlockStart = ((ByteBuffer) channelCommentUtils.beforeSigningBlock.getBuffer()).remaining();
            long blockSigSize = ((ByteBuffer) channelCommentUtils.signingBlock.getBuffer()).remaining();
            long centralDirStartOffset = (Long) channelCommentUtils.centralDirRecord.getOffset();
            // Byte 16 of the EOCD is where its 4-byte central directory offset field starts, after
            // the signature, disk numbers, entry counts and central directory size.
            int eocdStartOffset = (int) ((Long) channelCommentUtils.eocd.getOffset()).longValue() + 16;//修改后的eocd 的 central directory offset
            //RandomAccessFile 读渠道号文件
            RandomAccessFile apkReader = new RandomAccessFile(apkPath, Base64DecryptUtils.decrypt(new byte[]{}, 152));
            byte[] buffer = new byte[8192];
            long len = apkReader.length();//zip file 文件长度

            MessageDigest md = MessageDigest.getInstance(digestAlgorithm);

            int index = 0;//当前读取的总数据长度
            boolean appendBlock = false;//是否已读到block开始处
            boolean appendCdOffset = false;//是否已经添加修改后的cd偏移量
            boolean appendEocd = false;
            boolean newBlockAppended = false;//是否已经添加修改后的block

            // index tracks how many bytes of the original file have been consumed, including the
            // skipped block and the replaced offset field.
            while (index < len) {
                // Runs on the pass after the reads stopped exactly at the block start; the rebuilt
                // block is hashed, the reader jumps to the central directory, and index advances
                // by the old block length, so index equals the central directory offset again.
                if (appendBlock && !newBlockAppended) {
                    //用去掉渠道后的block替换原block
                    md.update(newBlockBytes);
                    apkReader.seek(centralDirStartOffset);//跳过原block，指向cd的开始处
                    index += blockSigSize;
                    newBlockAppended = true;
                }
                // Runs on the pass after the reads stopped at the offset field inside the EOCD, so
                // the new value is hashed in place of the old four bytes.
                if (appendEocd && !appendCdOffset) {
                    //计算修改后的eocd中的cd offset值
                    int newCentralDirOffset = (int) ((Long) channelCommentUtils.centralDirRecord.getOffset() - (blockSigSize - modifiedV2SchemeBlock.remaining()));
                    // The offset is written little-endian, lowest byte first, matching the ZIP
                    // format.
                    byte[] cdIndexBuffer = new byte[4];
                    cdIndexBuffer[0] = (byte)(newCentralDirOffset);
                    cdIndexBuffer[1] = (byte)(newCentralDirOffset >> 8);
                    cdIndexBuffer[2] = (byte)(newCentralDirOffset >> 16);
                    cdIndexBuffer[3] = (byte)(newCentralDirOffset >>> 24);
                    md.update(cdIndexBuffer);
                    apkReader.skipBytes(4);//跳过cd offset 长度
                    index += 4;
                    appendCdOffset = true;
                }
                //下面是三种append 类型，根据数据类型，读取的长度不同
                int readMaxLen = 8192;
                // Each read is clipped so it ends exactly at the block start, then at the EOCD
                // offset field, and finally at end of file; the flags make each clip happen once,
                // and the branches after it only take effect after the clips before them.
                if (appendBlock == false && (index + 8192) > signingBlockStart) {
                    //append block 的前置的数据在这里读取，最大长度不能超过block start offset，append 过程不能将block的数据也append进来
                    readMaxLen = signingBlockStart - index;
                    appendBlock = true;
                } else if (appendEocd == false && (index + 8192) > eocdStartOffset) {
                    //append eocd之前的数据 readMaxLen最大长度不超过 eocd start offset保证append eocd数据最后一个字段是修改后的cd offset
                    readMaxLen = (int) (eocdStartOffset - index);
                    appendEocd = true;
                } else if (len - index < 8192) {
                    readMaxLen = (int) (len - index);
                }
                // A zero-length clip, such as a block starting at offset 0, reads nothing and
                // leaves the loop to handle the replacement on the next pass.
                int nread = apkReader.read(buffer, 0, readMaxLen);
                if (nread == -1) {
                    break;
                }
                // nread is positive here except for a zero-length read, so index counts only bytes
                // actually hashed.
                if (nread > 0) index += nread;
                md.update(buffer, 0, nread);
            }
            apkReader.close();
            // DigestUtil.bytesToString turns the digest bytes into the returned string.
            return DigestUtil.bytesToString(md.digest());
        } finally {
            randomAccessFile.close();
        }
    }
    /**
     * Reads exactly length bytes at offset into a little-endian heap buffer; readFully throws if
     * the file ends first.
     */
    private static ByteBuffer readRegion(RandomAccessFile randomAccessFile, long offset, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        randomAccessFile.seek(offset);
        randomAccessFile.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        return buffer;
    }

    /**
     * 构建Apk signing block
     */
    private static ByteBuffer buildSigningBlock(Map<Integer, ByteBuffer> schemeBlockMap) {
        // An empty map cannot form a valid block, so it fails at once rather than producing a
        // block with no pairs.
        if (schemeBlockMap == null || schemeBlockMap.isEmpty()) {
            throw new RuntimeException(HexDecryptUtils.decrypt(new byte[]{}, 193));
        }
        // The size starts at 24 for the footer (size copy and two magic values) and adds, for each
        // pair, its value plus a 4-byte ID and an 8-byte length. Example: one 100-byte value gives
        // 24 + 112 = 136.
        long modifiedSize = 24L;
        for(Map.Entry<Integer, ByteBuffer> entry : schemeBlockMap.entrySet()) {
            //每一项的大小+4bytes id标识+8bytes value size
            modifiedSize += entry.getValue().remaining() + Integer.BYTES + Long.BYTES;
        }
        // The extra 8 bytes hold the leading size field, which the size itself does not count; the
        // example above allocates 144 bytes.
        ByteBuffer resultsBuffer = ByteBuffer.allocate((int) (Long.BYTES + modifiedSize));
        resultsBuffer.order(ByteOrder.LITTLE_ENDIAN);
        resultsBuffer.putLong(modifiedSize);
        for (Map.Entry<Integer, ByteBuffer> entry :  schemeBlockMap.entrySet()) {
            ByteBuffer byteBuffer = entry.getValue();
            // Each pair length counts the 4-byte ID plus the value, not the 8-byte length field
            // itself.
            resultsBuffer.putLong(byteBuffer.remaining() + Integer.BYTES);
            resultsBuffer.putInt(entry.getKey());
            resultsBuffer.put(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.remaining());
        }

        resultsBuffer.putLong(modifiedSize);
        resultsBuffer.putLong(2334950737559900225L);
        resultsBuffer.putLong(3617552046287187010L);
        // Any bytes left unwritten mean the size calculation and the writes disagree.
        if (resultsBuffer.remaining() > 0) {
            throw new RuntimeException(HexDecryptUtils.decrypt(new byte[]{}, 81));
        }
        ((Buffer) resultsBuffer).flip();
        return resultsBuffer;
    }

    /**
     * Returns a map of all ID-value pairs in the provided APK Signing Block.
     *
     * @throws ApkFormatException if the APK Signing Block is malformed
     */
    private static Map<Integer, ByteBuffer> parseIdValuePairs(ByteBuffer apkSigningBlock)
            throws com.xiaomi.gamecenter.channel.apksig.zip.ApkFormatException {
        // Every multi-byte field is read with getLong or getInt, which only decode correctly in
        // little-endian order.
        if (apkSigningBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 213));
        }
        // The bounds 8 and capacity minus 24 cover the pair area between the leading size field
        // and the footer.
        ByteBuffer idValues = ApkSigningBlock.sliceBlock(apkSigningBlock,
                8,
                apkSigningBlock.capacity()  - 16 - 8);
        Map<Integer, ByteBuffer> resultMap = new LinkedHashMap<Integer, ByteBuffer>();
        int pairIndex = 0;
        while (idValues.hasRemaining()) {
            pairIndex++;
            if (idValues.remaining() < 8) {
                throw new com.xiaomi.gamecenter.channel.apksig.zip.ApkFormatException(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 255)).append(pairIndex).toString());
            }
            long pairSizeLong = idValues.getLong();
            // A pair must hold at least its 4-byte ID, and its length must fit in an int before
            // the cast below.
            if ((pairSizeLong < 4) || (pairSizeLong > Integer.MAX_VALUE)) {
                throw new com.xiaomi.gamecenter.channel.apksig.zip.ApkFormatException(
                        new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 210)).append(pairIndex).append(
                                Base64DecryptUtils.decrypt(new byte[]{}, 189)).append(pairSizeLong).toString());
            }
            int pairSize = (int) pairSizeLong;
            int pairEndExclusive = idValues.position() + pairSize;
            // The pair must fit in the bytes left in the pair area; the later setting of position
            // relies on this.
            if (pairSize > idValues.remaining()) {
                throw new com.xiaomi.gamecenter.channel.apksig.zip.ApkFormatException(
                        new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 35)).append(pairIndex).append(
                                HexDecryptUtils.decrypt(new byte[]{}, 228)).append(pairSize).append(
                                Base64DecryptUtils.decrypt(new byte[]{}, 55)).append(
                                idValues.remaining()).toString());
            }

            int id = idValues.getInt();
            // The value slice is the pair minus its ID; a repeated ID replaces the earlier value
            // while keeping the earlier insertion position.
            ByteBuffer value = ApkSigningBlock.sliceFromCurrent(idValues, pairSize - 4);
            resultMap.put(id, value);

            ((Buffer) idValues).position(pairEndExclusive);
        }
        // An empty pair area yields no pairs and is rejected; pairIndex is then 0.
        if (resultMap.isEmpty()) {
            throw new com.xiaomi.gamecenter.channel.apksig.zip.ApkFormatException(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 215)).append(pairIndex).toString());
        }
        return resultMap;
    }
}
