/*
 * Finds an APK's channel in two steps. It asks the ZIP-comment reader first. If that yields
 * nothing or fails, it walks from the comment length to the central directory offset and on to the
 * signing block, searches the block's entries for the channel id, and decodes the match as UTF-8.
 * A failure in either step is logged and leads to the next step or to null, never to an exception.
 */
package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.channel.apksig.ChannelCommentUtils;
import com.xiaomi.gamecenter.channel.apksig.EocdRecord;
import com.xiaomi.gamecenter.channel.frs.ApkSigningBlock;
import com.xiaomi.gamecenter.sdk.log.Logger;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;

/**
 * 读取安装包的渠道号：先读 ZIP 注释中的渠道（v1），没有再读 APK 签名块中的渠道项（v2）
 */
public class ChannelUtil {

    /** APK 签名块中渠道项的 id */
    public static final int CHANNEL_BLOCK_ID = 0x4d494859;

    /**
     * Reads the running app's own installed APK file.
     */
    public static String readChannelId(Context context) {
        return readChannel(new File(context.getPackageCodePath()));
    }

    public static String readChannel(File apk) {
        try {
            String comment = ChannelCommentUtils.readComment(apk);
            // A null or empty comment falls through to the signing-block lookup, and so does any
            // exception from the comment reader.
            if (!TextUtils.isEmpty(comment)) {
                return comment;
            }
        } catch (Exception e) {
            Logger.d(Logger.DEF_TAG, "no v1 channel: " + e);
        }
        // The file is opened read-only, and try-with-resources closes it on every path, including
        // the early null return.
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            FileChannel channel = file.getChannel();
            long commentLength = ApkSigningBlock.findCommentLength(channel);
            long centralDirOffset = ApkSigningBlock.readCentralDirectoryOffset(channel, commentLength);
            EocdRecord block = ApkSigningBlock.readSigningBlock(channel, centralDirOffset);
            Map entries = ApkSigningBlock.parseEntries((ByteBuffer) block.getFirst());
            // Entries are keyed by Integer id. The matched buffer is read from its position to its
            // limit.
            ByteBuffer value = (ByteBuffer) entries.get(Integer.valueOf(CHANNEL_BLOCK_ID));
            if (value == null) {
                return null;
            }
            byte[] bytes = new byte[value.remaining()];
            value.get(bytes);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            Logger.d(Logger.DEF_TAG, "no v2 channel: " + e);
            return null;
        }
    }
}
