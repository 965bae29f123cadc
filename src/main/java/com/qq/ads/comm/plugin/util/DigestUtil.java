/*
 * Turns bytes into text by looking up each byte's high and low four bits in a 16-entry table, and
 * uses that to render message digests. digestFile streams a file through MessageDigest and
 * digestString hashes a string's encoded bytes; both pass the raw digest to bytesToString.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class DigestUtil {

  /**
   * Indexed by a 4-bit value 0..15; each byte becomes two entries joined together.
   */
  public static final String NIBBLE_STRINGS[] =
      {HexDecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 185), Base64DecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 120), HexDecryptUtils.decrypt(new byte[]{}, 190), HexDecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(
          new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 144), Base64DecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 207), HexDecryptUtils.decrypt(new byte[]{}, 85), Base64DecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 163)};

  /**
   * 将一个字节按高四位和低四位查表转换成字符串
   */
  public static String byteToString(byte b) {
    int value = b;
    // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. Example: -1 becomes 255,
    // giving entries 15 and 15; 58 gives entries 3 and 10.
    if (value < 0) {
      value += 256;
    }
    return NIBBLE_STRINGS[value / 16] + NIBBLE_STRINGS[value % 16];
  }

  /**
   * 计算文件的摘要，文件不存在或出错时返回空字符串
   */

  public static String digestFile(File file) {

    MessageDigest digest = null;

    FileInputStream fis = null;

    String digestStr = "";

    // A null or missing file returns the empty string without creating a digest.
    if (file == null || !file.exists()) {
      return digestStr;
    }

    try {

      digest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 76));

      fis = new FileInputStream(file);

      // Reading in 16 KB chunks keeps large files out of memory.
      byte[] buffer = new byte[16 * 1024];

      int read = 0;

      while ((read = fis.read(buffer)) > 0) {

        digest.update(buffer, 0, read);

      }

      digestStr = bytesToString(digest.digest());

    } catch (Exception e) {

    } catch (Throwable e) {
      // Exceptions leave the empty-string result; other Throwables are rethrown after the finally
      // block closes the stream.
      throw e;
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (Exception e) {

        }
      }
    }
    return digestStr;
  }

  /**
   * 计算字符串的摘要，失败时返回传入的字符串
   */

  public static String digestString(String s) {

    try {

      s = new String(s);

      MessageDigest digest = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 124));

      return bytesToString(digest.digest(s.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 227))));

    } catch (Exception e) {

      // On any failure the input comes back unchanged, and a null input comes back as null.
      return s;

    }

  }

  /**
   * 将byte数组逐字节转换成字符串
   */

  public static String bytesToString(byte[] b) {

    // The output holds two table entries per input byte, in input order.
    StringBuffer sb = new StringBuffer();

    for (int i = 0; i < b.length; i++) {

      sb.append(byteToString(b[i]));

    }

    return sb.toString();

  }

}
