/*
 * Stores an encrypted channel string at the end of an APK's ZIP end-of-central-directory (EOCD)
 * comment, and can later read, hash or strip it. writeComment encrypts the text with
 * encryptComment and appends a trailer to the comment: the ciphertext, then a two-byte
 * little-endian ciphertext length, then the six-byte CHANNEL_MAGIC. It also grows the EOCD
 * comment-length field to cover that trailer. readComment, computeDigest, removeComment and
 * clearCommentVerified each parse the trailer backwards from the file end: magic first, then the
 * length, then the data. matchesMagic, the little-endian short helpers and hexToBytes for the
 * cipher key support these steps.
 */
package com.xiaomi.gamecenter.channel.apksig;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.ads.comm.plugin.util.DigestUtil;
import com.xiaomi.gamecenter.channel.apksig.zip.ByteBufferSlices;
import com.xiaomi.gamecenter.channel.apksig.zip.ZipCommentUtils;
import com.xiaomi.gamecenter.channel.apksig.zip.ZipFormatException;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ChannelCommentUtils {
    public EocdRecord beforeSigningBlock;
    public EocdRecord signingBlock;
    public EocdRecord centralDirRecord;
    public EocdRecord eocd;

    @Override
    public String toString() {
        // Joins the four record fields in declaration order, each after its own decoded label.
        return new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 193)).append(this.beforeSigningBlock)
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 119)).append(this.signingBlock)
                .append(HexDecryptUtils.decrypt(new byte[]{}, 63)).append(this.centralDirRecord)
                .append(HexDecryptUtils.decrypt(new byte[]{}, 44)).append(this.eocd)
                .toString();
    }

    /**
     * Returns the decrypted channel text. Throws when the last six bytes are not the magic or the
     * stored length is not positive, and the finally block closes the file on every path.
     */
    public static String readComment(File apkFile) throws Exception {
        RandomAccessFile file = null;
        String comment = null;
        try {
            file = new RandomAccessFile(apkFile, HexDecryptUtils.decrypt(new byte[]{}, 116));
            long fileLength = file.length();
            byte[] magicBuf = new byte[6];
            file.seek(fileLength - magicBuf.length);
            file.readFully(magicBuf);
            if (matchesMagic(magicBuf)) {
                file.seek((fileLength - magicBuf.length) - 2);
                // The length is read as a signed 16-bit value, so only 1 to 32767 pass the check
                // below; larger stored lengths read as negative.
                int dataLen = readLittleEndianShort(file);
                if (dataLen > 0) {
                    // The ciphertext ends right before the length field; e.g. file length 1000 and
                    // dataLen 16 place it at offsets 976 to 991, the length at 992 to 993 and the
                    // magic at 994 to 999.
                    file.seek((((fileLength - magicBuf.length) - 2) - dataLen));
                    byte[] commentBuf = new byte[dataLen];
                    file.readFully(commentBuf);
                    comment = new String(decryptComment(commentBuf), HexDecryptUtils.decrypt(new byte[]{}, 100));
                } else {
                    throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 218));
                }
            } else {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 10));
            }
            return comment;
        } finally {
            if (file != null) {
                file.close();
            }
        }
    }

    /**
     * Hashes the file with the channel trailer left out, and returns null when no trailer with a
     * positive length is found.
     */
    public static String computeDigest(String fileName, String algName) throws IOException, NoSuchAlgorithmException {
        RandomAccessFile file = new RandomAccessFile(fileName, HexDecryptUtils.decrypt(new byte[]{}, 127));
        long fileLen = file.length();
        byte[] magicBuf = new byte[6];
        file.seek(fileLen - magicBuf.length);
        file.readFully(magicBuf);
        if (matchesMagic(magicBuf)) {
            file.seek((fileLen - magicBuf.length) - 2);
            int dataLen = readLittleEndianShort(file);
            if (dataLen > 0) {
                file.seek(0);
                MessageDigest messageDigest = MessageDigest.getInstance(algName);
                byte[] buf = new byte[8192];
                // Excludes the dataLen + 2 + 6 trailer bytes plus two more; e.g. length 1000 and
                // dataLen 16 hashes bytes 0 to 973. When the EOCD had no comment before writing,
                // those extra two bytes are its comment-length field.
                long remaining = (file.length() - (dataLen + 4)) - magicBuf.length;
                long pos = 0;
                while (pos < remaining) {
                    // Reads in chunks of at most 8192 bytes without passing the remaining count;
                    // an early end of file stops the loop.
                    int read = file.read(buf, 0, (int) Math.min(remaining - pos, buf.length));
                    if (read == -1) {
                        break;
                    }
                    pos += read;
                    messageDigest.update(buf, 0, read);
                }
                // Two zero bytes take the place of the excluded comment-length field, matching the
                // value an EOCD with an empty comment holds.
                messageDigest.update((byte) 0);
                messageDigest.update((byte) 0);
                file.close();
                return DigestUtil.bytesToString(messageDigest.digest());
            }
        }
        file.close();
        return null;
    }

    /**
     * Reads two bytes and returns them as a signed little-endian short, so callers see values
     * above 32767 as negative.
     */
    private static short readLittleEndianShort(DataInput dataInput) throws IOException {
        byte[] bytes = new byte[2];
        dataInput.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * Only the low 16 bits of val are written, low byte first.
     */
    private static void writeLittleEndianShort(int val, DataOutput dataOutput) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) val);
        dataOutput.write(buffer.array());
    }

    /**
     * Appends the encrypted channel trailer in place, throwing on a missing file or on null or
     * empty text. ZIP64 archives are rejected before any write, and if the file already ends with
     * the magic, nothing is written.
     */
    public static void writeComment(File apkFile, String str) throws Exception {
        EocdRecord findEocdBuf;
        if (apkFile == null || !apkFile.exists() || !apkFile.isFile() || str == null || str.isEmpty()) {
            throw new Exception(new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 166)).append(apkFile).append(HexDecryptUtils.decrypt(new byte[]{}, 224)).append(str).toString());
        }

        byte[] bytes = encryptComment(str);
        if (apkFile == null || !apkFile.exists() || !apkFile.isFile()) {
            findEocdBuf = null;
        } else {
            RandomAccessFile f1 = new RandomAccessFile(apkFile, HexDecryptUtils.decrypt(new byte[]{}, 235));
            // getFirst is the EOCD record buffer and getSecond its file offset, as the uses below
            // show.
            EocdRecord record = ByteBufferSlices.findEndOfCentralDirectory(f1);
            if (ZipCommentUtils.isZip64LocatorPresent(f1, ((Long) record.getSecond()).longValue())) {
                throw new ZipFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 176));
            }
            findEocdBuf = record;
        }

        // A 22-byte record means an empty comment, so the EOCD ends the file and its
        // comment-length field is the file's last two bytes.
        if (((ByteBuffer) findEocdBuf.getFirst()).remaining() == 22) { //EOCD没有注释
            RandomAccessFile eocdFile = new RandomAccessFile(apkFile, Base64DecryptUtils.decrypt(new byte[]{}, 86));
            eocdFile.seek(apkFile.length() - 2);//定位到EOCD.commentLen
            // The new comment length counts the ciphertext, its two-byte length and the six-byte
            // magic; e.g. 16 bytes of ciphertext gives 24.
            int cnt = (bytes.length + 2) + 6;
            writeLittleEndianShort(cnt, eocdFile);//writeEOCD.commentLen
            eocdFile.write(bytes);
            writeLittleEndianShort(bytes.length, eocdFile);
            eocdFile.write(ChannelConstants.CHANNEL_MAGIC);
            eocdFile.close();
            return;
        }

        if (!hasChannelMagic(apkFile)) {//无渠道包注释的MAGIC
            int dataSize = ZipCommentUtils.getUnsignedInt16((ByteBuffer) findEocdBuf.getFirst(), 20); //原有注释长度
            // The existing comment is kept and the trailer follows it; e.g. a 5-byte comment and
            // 16 bytes of ciphertext give a comment length of 29.
            int cnt = ((bytes.length + dataSize) + 2) + 6;

            RandomAccessFile commentFile = new RandomAccessFile(apkFile, HexDecryptUtils.decrypt(new byte[]{}, 84));
            commentFile.seek((((Long) findEocdBuf.getSecond() + 22) - 2)); //定位到commentLen
            writeLittleEndianShort(cnt, commentFile);
            commentFile.seek(((Long) findEocdBuf.getSecond() + 22) + dataSize);//定位到comment末尾

            commentFile.write(bytes);
            writeLittleEndianShort(bytes.length, commentFile);
            commentFile.write(ChannelConstants.CHANNEL_MAGIC);
            commentFile.close();
        }
    }

    /**
     * Encrypts the text's bytes with a 16-byte key decoded by hexToBytes; an odd-length key string
     * or a key of any other size fails. Every failure, including those two, is printed and
     * rethrown wrapped in a new Exception with the cause attached.
     */
    public static byte[] encryptComment(String plainText) throws Exception {
        try {
            byte[] input = hexToBytes(HexDecryptUtils.decrypt(new byte[]{}, 177));
            if (input == null) {
                System.out.print(HexDecryptUtils.decrypt(new byte[]{}, 50));
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 108));
            } else if (input.length != 16) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 76));
            } else {
                SecretKeySpec key = new SecretKeySpec(input, Base64DecryptUtils.decrypt(new byte[]{}, 46));
                Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 77));
                cipher.init(Cipher.ENCRYPT_MODE, key);
                return cipher.doFinal(plainText.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 152)));
            }
        } catch (Exception e) {
            System.out.println(HexDecryptUtils.decrypt(new byte[]{}, 93));
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 228), e);
        }
    }

    /**
     * Reverses encryptComment using its own key and cipher strings under the same 16-byte rule.
     * Any failure is printed and rethrown wrapped, with the cause attached.
     */
    public static byte[] decryptComment(byte[] cipherText) throws Exception {
        try {
            byte[] input = hexToBytes(Base64DecryptUtils.decrypt(new byte[]{}, 111));
            if (input == null) {
                System.out.print(Base64DecryptUtils.decrypt(new byte[]{}, 143));
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 156));
            } else if (input.length != 16) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 108));
            } else {
                SecretKeySpec key = new SecretKeySpec(input, HexDecryptUtils.decrypt(new byte[]{}, 65));
                Cipher localCipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 129));
                localCipher.init(Cipher.DECRYPT_MODE, key);
                return localCipher.doFinal(cipherText);
            }

        } catch (Exception e) {
            System.out.println(HexDecryptUtils.decrypt(new byte[]{}, 17));
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 173), e);
        }
    }

    /**
     * Strips the channel trailer in place and restores the EOCD comment length to what it was
     * before writeComment. Throws if the file is missing, has no magic or stores a non-positive
     * length.
     */
    public static boolean removeComment(File apkFile) throws Exception {
        if (apkFile == null || !apkFile.exists() || !apkFile.isFile()) {
            throw new Exception(new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 161)).append(apkFile).toString());
        } else {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(apkFile, HexDecryptUtils.decrypt(new byte[]{}, 49));
                long fileLen = raf.length();
                byte[] magic = new byte[6];
                raf.seek(fileLen - magic.length);
                raf.readFully(magic);
                if (matchesMagic(magic)) {
                    raf.seek((fileLen - magic.length) - 2);
                    //渠道数据长度，位于MAGIC之前的2个字节
                    int origCommentLen = readLittleEndianShort(raf);
                    if (origCommentLen <= 0) {
                        throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 231));
                    } else {
                        //定位到EOCD的注释长度
                        long eocdOffset = ByteBufferSlices.findEndOfCentralDirectory(raf).getOffset();
                        raf.seek(eocdOffset + 22 - 2);
                        // The restored value is the current comment length minus the trailer; e.g.
                        // length 1000 with the EOCD at 950 gives a 28-byte comment, and dataLen 12
                        // leaves 28 - 20 = 8.
                        writeLittleEndianShort((int) (fileLen - eocdOffset - 22) - (origCommentLen + magic.length + 2), raf);//恢复原有的 comment len
                        // Truncation drops the trailer; in that example the file now ends at 980,
                        // right after the 8 kept comment bytes.
                        long totalSize = fileLen - ((long) origCommentLen + (long) magic.length + 2);
                        raf.setLength(totalSize);
                    }
                } else {
                    throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 148));
                }
                raf.close();
                return true;
            } finally {
                if (raf != null) {
                    raf.close();
                }
            }
        }
    }

    /**
     * True only for exactly six bytes equal, position by position, to CHANNEL_MAGIC.
     */
    private static boolean matchesMagic(byte[] data) {
        if (data.length != 6) {
            return false;
        }
        int index = 0;
        while (index < 6) {
            if (data[index] != ChannelConstants.CHANNEL_MAGIC[index]) {
                return false;
            } else {
                index++;
            }
        }
        return true;
    }

    /**
     * Returns null for an odd length; otherwise parses each pair of characters as base 16. An
     * empty string gives an empty array, and a non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hexStr) {
        int len = hexStr.length();
        if (len % 2 == 1) {
            return null;
        } else {
            byte[] data = new byte[(len / 2)];
            for (int i = 0; i != len / 2; i++) {
                data[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, (i * 2) + 2), 16);
            }
            return data;
        }
    }

    /**
     * Performs the same trailer removal and EOCD length restore as removeComment. The readComment
     * call acts as a guard, so no byte is changed unless the whole trailer parses and decrypts.
     */
    public static boolean clearCommentVerified(File file) throws Exception {
        if (file == null || !file.exists() || !file.isFile()) {
            StringBuilder sb = new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 222));
            sb.append(file);
            throw new Exception(sb.toString());
        } else {
            // reading first makes sure the channel comment can be decrypted
            readComment(file);
            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(file, HexDecryptUtils.decrypt(new byte[]{}, 200));
                long length = randomAccessFile.length();
                byte[] magic = new byte[6];
                randomAccessFile.seek(length - magic.length);
                randomAccessFile.readFully(magic);
                if (matchesMagic(magic)) {
                    randomAccessFile.seek((length - magic.length) - 2);
                    int dataLen = readLittleEndianShort(randomAccessFile);
                    if (dataLen > 0) {
                        long eocdOffset = ByteBufferSlices.findEndOfCentralDirectory(randomAccessFile).getOffset();
                        randomAccessFile.seek(eocdOffset + 22 - 2);
                        // Same arithmetic as removeComment: the current comment length minus the
                        // dataLen + 8 trailer bytes.
                        writeLittleEndianShort((int) (length - eocdOffset - 22) - (dataLen + magic.length + 2), randomAccessFile);
                        randomAccessFile.setLength(length - (((long) (magic.length + dataLen)) + 2));
                    } else {
                        throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 181));
                    }
                } else {
                    throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 93));
                }
                randomAccessFile.close();
                return true;
            } finally {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            }
        }
    }

    /**
     * True only when a fixed entry name exists and at least one entry name matches a pattern; the
     * first match ends the scan. An IOException is printed and gives false.
     */
    public static boolean isSignedJar(File file) {
        try {
            JarFile jarFile = new JarFile(file);
            JarEntry namedEntry = jarFile.getJarEntry(HexDecryptUtils.decrypt(new byte[]{}, 187));
            Enumeration<JarEntry> entries = jarFile.entries();
            JarEntry matchedEntry = null;
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.getName().matches(Base64DecryptUtils.decrypt(new byte[]{}, 255))) {
                    matchedEntry = jarFile.getJarEntry(entry.getName());
                    break;
                }
            }
            if (namedEntry != null && matchedEntry != null) {
                return true;
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Reports whether the last six bytes equal the magic; writeComment uses it so it never appends
     * a second trailer.
     */
    private static boolean hasChannelMagic(File file) throws IOException {
        boolean result;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 127));
            long length = randomAccessFile.length();
            byte[] magic = new byte[6];
            randomAccessFile.seek(length - magic.length);
            randomAccessFile.readFully(magic);
            result = matchesMagic(magic);
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        }
        return result;
    }
}
