/*
 * Moves whole file contents between memory and a File in one pass: writeString turns text into
 * bytes and hands them to writeBytes, and readFile loads everything back as a String. Failures
 * come back as false or null, not as exceptions, and both paths close their streams quietly in a
 * finally block.
 */
package com.xiaomi.ad.common.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    /**
     * Returns false for null text; otherwise it appends the string from HexDecryptUtils.decrypt
     * and encodes with the platform default charset before writing.
     */
    public static boolean writeString(String str, File file) {
        return str != null && 
               writeBytes((str + HexDecryptUtils.decrypt(new byte[]{100}, 110)).getBytes(), file);
    }

    public static String readFile(File file) {
        String sb;
        if (file != null) {
            FileInputStream fileInputStream = null;
            try {
                try {
                    fileInputStream = new FileInputStream(file);
                    // The buffer is sized from available() and filled by one read call; an
                    // IOException yields null, the same as a null file.
                    byte[] readFile = new byte[fileInputStream.available()];
                    fileInputStream.read(readFile);
                    sb = new String(readFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    sb = null;
                }
            } finally {
                IoUtils.closeQuietly(fileInputStream);
            }
            return sb;
        }
        return null;
    }

    public static boolean writeBytes(byte[] bytes, File file) {
        if (bytes == null) {
            return false;
        }
        FileOutputStream outputStream = null;
        try {
            // Opening this stream replaces any existing content of the file.
            outputStream = new FileOutputStream(file);
            outputStream.write(bytes);
            outputStream.flush();
            return true;
        } catch (Exception e) {
            MLog.e(Base64DecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 226), e);
            // Remove the partially written file
            if (file.exists()) {
                file.delete();
            }
            return false;
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
    }
}
