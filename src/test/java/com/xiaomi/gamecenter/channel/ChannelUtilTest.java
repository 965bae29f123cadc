/*
 * Checks that ChannelUtil.readChannel finds a channel string kept in an APK signing block that
 * sits between the zip entries and the central directory, even when the archive ends with a zip
 * comment. It must return null when there is no such block. makeApk builds a one-entry zip in
 * memory and, when a channel is given, splices in a two-entry ApkSigningBlock before the central
 * directory. It then patches the end record's directory offset and writes the bytes to a temporary
 * file.
 */
package com.xiaomi.gamecenter.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.xiaomi.gamecenter.channel.frs.ApkSigningBlock;
import com.xiaomi.gamecenter.channel.frs.SigningEntry;
import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A small APK (one entry) with a zip comment, and with a signing block holding the channel if given. */
    private File makeApk(String channel) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
            out.setComment("built by test");
        }
        byte[] bytes = zip.toByteArray();
        if (channel != null) {
            ByteBuffer buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            // The end-of-central-directory record is 22 bytes plus the comment, counted back from
            // the end of the file; with the 13-byte comment "built by test" it starts 35 bytes
            // from the end.
            int eocd = bytes.length - 22 - "built by test".length();
            // The central directory's start offset sits at byte 16 of that record, read
            // little-endian through the buffer's byte order.
            int cdOffset = buf.getInt(eocd + 16);
            ApkSigningBlock block = new ApkSigningBlock();
            // A second entry with another id goes ahead of the channel entry, so the reader has to
            // pick the channel out by its id rather than take the first entry.
            block.addEntry(new SigningEntry(0x7109871a, new byte[]{9, 9, 9, 9}));
            block.addEntry(new SigningEntry(ChannelUtil.CHANNEL_BLOCK_ID, channel.getBytes("UTF-8")));
            ByteArrayOutputStream blockBytes = new ByteArrayOutputStream();
            block.write(new DataOutputStream(blockBytes));
            // The central directory moves forward by the block's size, so its stored offset must
            // grow by the same amount; without the patch the offset would land inside the block.
            buf.putInt(eocd + 16, cdOffset + blockBytes.size());
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            // The bytes before the old directory offset are the local entries; the block follows
            // them, then the central directory and end record, unchanged except for the patched
            // offset.
            apk.write(bytes, 0, cdOffset);
            apk.write(blockBytes.toByteArray());
            apk.write(bytes, cdOffset, bytes.length - cdOffset);
            bytes = apk.toByteArray();
        }
        File file = folder.newFile();
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void readsTheChannelFromTheSigningBlockPastTheZipComment() throws Exception {
        assertEquals("xiaomi_store", ChannelUtil.readChannel(makeApk("xiaomi_store")));
    }

    @Test
    public void aCommentWithoutChannelGivesNone() throws Exception {
        // the v1 comment reader stops at its hidden file mode; no signing block: no channel
        assertNull(ChannelUtil.readChannel(makeApk(null)));
    }
}
