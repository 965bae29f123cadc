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

    public static String encryptToBase64(String str) {
        byte[] bArr;
        byte[] bytes = str.getBytes();
        try {
            bArr = encryptWithKey(bytes, Base64DecryptUtils.decrypt(new byte[0], 182));
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 67) + e.getMessage(), new Object[0]);
            bArr = new byte[0];
        }
        return Base64.encodeToString(bArr, 2);
    }

    // Encrypts with the given public key in chunks of at most 245 bytes.
    public static byte[] encryptWithKey(byte[] bArr, String str) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IOException {
        String decrypt = HexDecryptUtils.decrypt(new byte[0], 245);
        PublicKey generatePublic = KeyFactory.getInstance(decrypt).generatePublic(new X509EncodedKeySpec(Base64.decode(str, 0)));
        Cipher instance = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[0], 245));
        instance.init(1, generatePublic);
        int length = bArr.length;
        int i = 0;
        int i2 = 0;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        while (true) {
            int i3 = length - i;
            if (i3 <= 0) {
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
                return byteArray;
            }
            byte[] doFinal = i3 > 245 ? instance.doFinal(bArr, i, 245) : instance.doFinal(bArr, i, i3);
            byteArrayOutputStream.write(doFinal, 0, doFinal.length);
            i2++;
            i = i2 * 245;
        }
    }
}
