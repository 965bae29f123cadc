/*
 * Checks that a Base64 signature, once decrypted with a built-in public key, equals an expected
 * string. The key is parsed once, when the singleton is first created through the holder class.
 * available records whether that parsing succeeded. verify returns false without decrypting when
 * the raw string is empty or no key was loaded. verifyEncoded first digests the raw string with
 * DigestUtil and compares the signature against that digest instead.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.util.Base64;

import com.qq.e.comm.util.GDTLogger;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SignatureVerifier {

  // bytes of the cipher transformation name
  public static final byte []EMPTY_BYTES = {};

  public PublicKey publicKey;
  public final boolean available;

  /**
   * Any failure during parsing, errors included, leaves available false and publicKey null instead
   * of throwing from the constructor.
   */
  public SignatureVerifier() {
    boolean avail;
    try {
      this.publicKey = parsePublicKey(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 178));
      avail = true;
    } catch (Throwable e) {
      avail = false;
    }
    available = avail;
  }

  public static SignatureVerifier getInstance() {// 单例
    return InstanceHolder.INSTANCE;
  }

  /**
   * The JVM initializes this class once, on the first getInstance call, so concurrent first
   * callers share one instance.
   */
  public static final class InstanceHolder {
    public static final SignatureVerifier INSTANCE = new SignatureVerifier();
  }

  /**
   * Returns null when no key is loaded or when any step of cipher setup or decryption throws. The
   * decoded text is trimmed of leading and trailing whitespace before comparison.
   */
  private String decryptSignature(String originSignature) {
    String decryptedSignature = null;
    if (publicKey != null) {
      byte[] srcString = Base64.decode(originSignature, Base64.DEFAULT);
      try {
        Cipher cipher = Cipher.getInstance(new String(EMPTY_BYTES, com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 154)));
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        byte[] signatureBytes = cipher.doFinal(srcString);
        decryptedSignature = new String(signatureBytes, com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 205)).trim();
      } catch (Throwable t) {
        GDTLogger.d(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 158));
      }
    }
    return decryptedSignature;
  }

  /**
   * Converts each of the three caught failure types into a plain Exception with a fixed message.
   * The constructor treats all of them the same way.
   */
  private PublicKey parsePublicKey(String pubKeyStr) throws Exception {
    try {
      byte[] pubKeyBytes = Base64.decode(pubKeyStr, Base64.DEFAULT);
      KeyFactory keyFactory = KeyFactory.getInstance(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 78));
      X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(pubKeyBytes);
      PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
      return publicKey;
    } catch (NoSuchAlgorithmException e) {
      throw new Exception(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 39));
    } catch (InvalidKeySpecException e) {
      throw new Exception(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 178));
    } catch (NullPointerException e) {
      throw new Exception(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 152));
    }
  }

  /**
   * Returns true only on an exact match. A null decrypted result never equals the non-empty
   * rawString, so a failed decryption reads as a mismatch.
   */
  public boolean verify(String signature, String rawString) {// 字符串比较
    boolean match = false;// 比较
    if (TextUtils.isEmpty(rawString)) {
      return match;
    }
    if (!available) {// 没有能比较的公钥信息
      return match;
    }
    String decryptedSignature = decryptSignature(signature);// 解密签名
    match = rawString.equals(decryptedSignature);
    GDTLogger.d(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 153) + match + com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 196) + rawString + com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 26) + decryptedSignature);
    return match;
  }

  /**
   * The signature must match the digest of rawString, not rawString itself.
   */
  public boolean verifyEncoded(String signature, String rawString) {
    String md5Stirng = DigestUtil.digestString(rawString);
    return verify(signature, md5Stirng);
  }
}
