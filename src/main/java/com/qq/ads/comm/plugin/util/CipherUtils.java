/*
 * Declares entry points for encrypting, decrypting and encoding byte arrays, plus two checked
 * exception types. Each method forwards to gdtadv.getobjresult with a numeric selector, passes its
 * argument wrapped in an Object array, and casts the result back to Cipher or byte[]. The static
 * fields are set when the class loads: a two-byte array, two Cipher references left null, a
 * String.format result, and a Base64-decoded byte array.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import javax.crypto.Cipher;

import yaq.gdtadv;

public class CipherUtils {
  public static final byte[] keyBytes = new byte[]{0x00, 0x00};
  public static Cipher encryptCipher;
  public static Cipher decryptCipher;
  public static final String formattedValue = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 68),
          new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 138)});
  /**
   * The flag 0 is Base64.DEFAULT.
   */
  public static final byte[] decodedBytes = Base64.decode(HexDecryptUtils.decrypt(new byte[]{}, 111), 0);

  public static Cipher createEncryptCipher() throws CipherException {
    // Each method passes its own selector number, from 225 to 233, together with a second argument
    // of 1, and returns whatever that call produces.
    return (Cipher) gdtadv.getobjresult(225, 1);
  }

  public static byte[] encrypt(byte[] plainData) throws CipherException {
    return (byte[]) gdtadv.getobjresult(226, 1, new Object[]{plainData});
  }

  @SuppressLint("TrulyRandom")
  public static Cipher createDecryptCipher() throws CipherException {
    return (Cipher) gdtadv.getobjresult(227, 1);
  }

  public static byte[] decrypt(byte[] encryptedData) throws CipherException {
    return (byte[]) gdtadv.getobjresult(228, 1, new Object[]{encryptedData});
  }

  public static byte[] getKeyBytes() {
    return (byte[]) gdtadv.getobjresult(229, 1);
  }

  public static byte[] encryptWithKey(byte[] rawData) throws DataCryptException {
    return (byte[]) gdtadv.getobjresult(230, 1, new Object[]{rawData});
  }

  @TargetApi(9)
  public static byte[] decryptWithKey(byte[] data) throws DataCryptException {
    return (byte[]) gdtadv.getobjresult(231, 1, new Object[]{data});
  }

  public static byte[] encodeBytes(byte[] source) {
    return (byte[]) gdtadv.getobjresult(232, 1, new Object[]{source});
  }

  public static byte[] decodeBytes(byte[] encoded) {
    return (byte[]) gdtadv.getobjresult(233, 1, new Object[]{encoded});
  }


  /**
   * Carries a message and a cause; the Cipher-based methods declare it.
   */
  public static class CipherException extends Exception {
    public CipherException(String s, Throwable throwable) {
      super(s, throwable);
    }
  }

  /**
   * Declared by the key-based methods encryptWithKey and decryptWithKey.
   */
  public static class DataCryptException extends Exception {
    public DataCryptException(String s, Throwable throwable) {
      super(s, throwable);
    }
  }

}
