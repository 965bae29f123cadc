/*
 * Encrypts byte arrays with an RSA public key, either the one embedded in the code or an
 * X.509-encoded key passed in by the caller. Both public methods build a key, obtain a Cipher in
 * encrypt mode and run doFinal. Any Exception is logged and turned into a null return. Algorithm,
 * transform and provider names are decoded at runtime.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    private static final String keyType = null;
    private static final String keyPemHeader = null;
    public static final String rsaKeyString = null;

    private static final String cipherTransform = null;
    private static final String providerName = null;

    // Encrypts with the bundled public key; returns null on failure
    public static byte[] encryptWithEmbeddedKey(byte[] data) throws Exception {
        try {
            // The embedded key arrives as Base64 text, and decodePublicKey turns it into an
            // RSAPublicKey.
            RSAPublicKey pubKey = decodePublicKey(Base64DecryptUtils.decrypt(new byte[]{}, 84));
            Cipher rsaCipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 206),
                    HexDecryptUtils.decrypt(new byte[]{}, 0));
            // Input longer than the key's block size makes doFinal throw, which leads to the null
            // return below.
            rsaCipher.init(Cipher.ENCRYPT_MODE, pubKey);
            return rsaCipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(Logger2.makeTag(HexDecryptUtils.decrypt(new byte[]{}, 36)),
                    Base64DecryptUtils.decrypt(new byte[]{}, 254), e);
        }
        // Only reached after a caught failure, so callers must check for null before encoding the
        // result.
        return null;
    }

    /**
     * Takes raw DER bytes, not Base64. A key that is not RSA fails the cast, and encryptWithKey
     * catches that.
     */
    private static RSAPublicKey parseX509PublicKey(byte[] keyData) throws Exception {
        KeyFactory factory = KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 43));
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyData);
        return (RSAPublicKey) factory.generatePublic(spec);
    }

    // Encrypts with the given X.509 encoded public key; returns null on failure
    public static byte[] encryptWithKey(byte[] keyData, byte[] plaintext) {
        try {
            RSAPublicKey recipientPublicKey = parseX509PublicKey(keyData);

            // No provider is named here, unlike the embedded-key path, so the platform default is
            // used.
            Cipher rsaEncryptor = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 220));
            rsaEncryptor.init(Cipher.ENCRYPT_MODE, recipientPublicKey);

            return rsaEncryptor.doFinal(plaintext);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 81),
                    Base64DecryptUtils.decrypt(new byte[]{}, 168), e);
        }
        return null;
    }

    private static RSAPublicKey decodePublicKey(String b64Key) throws Exception {
        KeyFactory factory;

        // Older releases need the provider named explicitly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            factory = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 207));
        } else {
            factory = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 112),
                    Base64DecryptUtils.decrypt(new byte[]{}, 23));
        }

        // Produces the DER bytes that X509EncodedKeySpec expects.
        byte[] x509Data = Base64Codec.decode(b64Key);

        X509EncodedKeySpec x509Spec = new X509EncodedKeySpec(x509Data);

        PublicKey publicKey = factory.generatePublic(x509Spec);

        return (RSAPublicKey) publicKey;
    }
}
