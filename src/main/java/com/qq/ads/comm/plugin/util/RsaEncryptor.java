/*
 * Encrypts a string with a public key held as Base64 text and returns the joined ciphertext as
 * unwrapped Base64. The input is cut into 245-byte pieces because one cipher call only accepts a
 * bounded block. encryptToBase64 wraps encryptWithKey and catches every exception, logging it and
 * encoding an empty array instead, so callers never see a failure as an exception.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {

    public static String encryptToBase64(String plainText) {
        byte[] encrypted;
        // getBytes() uses the platform default charset, so the bytes depend on the device's
        // default encoding.
        byte[] bytes = plainText.getBytes();
        try {
            encrypted = encryptWithKey(bytes, Base64DecryptUtils.decrypt(new byte[0], 182));
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 67) + e.getMessage(), new Object[0]);
            encrypted = new byte[0];
        }
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    // Encrypts with the given public key in chunks of at most 245 bytes.
    public static byte[] encryptWithKey(byte[] data, String publicKeyBase64) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IOException {
        String decrypt = HexDecryptUtils.decrypt(new byte[0], 245);
        // The key text is decoded with Base64.DEFAULT and parsed as an X.509 SubjectPublicKeyInfo
        // encoding.
        PublicKey publicKey = KeyFactory.getInstance(decrypt).generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[0], 245));
        // The cipher is initialised once and reused; each doFinal call returns it to its
        // initialised state for the next chunk.
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int length = data.length;
        int offset = 0;
        int chunkIndex = 0;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        while (true) {
            int remaining = length - offset;
            // Empty input exits on the first pass with an empty array.
            if (remaining <= 0) {
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
                return byteArray;
            }
            // The 245-byte chunk must fit what the configured cipher accepts per call, or doFinal
            // throws IllegalBlockSizeException, which propagates. Example: 600 bytes gives chunks
            // at offsets 0, 245 and 490, of 245, 245 and 110 bytes.
            byte[] chunk = remaining > 245 ? cipher.doFinal(data, offset, 245) : cipher.doFinal(data, offset, remaining);
            byteArrayOutputStream.write(chunk, 0, chunk.length);
            chunkIndex++;
            // The offset is recomputed from the chunk count rather than added to; this gives the
            // same values because every chunk but the last is 245 bytes.
            offset = chunkIndex * 245;
        }
    }
}
