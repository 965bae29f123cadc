/*
 * Reads an InputStream fully into a byte array through an 8 KB buffer, and closes streams without
 * passing close failures back to the caller. readStream calls closeQuietly in its finally block,
 * so the input stream is closed whether reading succeeds or throws. On a failure the caller gets
 * null instead of an exception.
 */
package adsdk.core.internal.shared.base.utils.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;

public final class StreamUtils {
    /**
     * 读取整个输入流，出错时返回 null；结束后两个流都会被关闭。
     */
    public static byte[] readStream(InputStream inputStream) {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                // Any count of 0 or less ends the loop and returns what was gathered; e.g. 20000
                // bytes arrive as reads of 8192, 8192 and 3616, then -1.
                int readNumBytes = inputStream.read(buffer, 0, 8192);
                if (readNumBytes > 0) {
                    bout.write(buffer, 0, readNumBytes);
                } else {
                    return bout.toByteArray();
                }
            }
        } catch (Exception e) {
            // Any exception thrown while reading is logged and turned into a null result, so
            // callers must check for null rather than catch.
            AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 145),
                    HexDecryptUtils.decrypt(new byte[]{}, 90), e);
            return null;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(bout);
        }
    }

    /**
     * Null is ignored and close failures are only logged, so this can run inside finally blocks
     * without replacing the outcome already decided there.
     */
    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
                AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 161),
                        Base64DecryptUtils.decrypt(new byte[]{}, 23), e);
            }
        }
    }
}
