/*
 * Protects short strings with an asymmetric key pair held in a platform KeyStore. Both public
 * methods load the KeyStore and call ensureKeyEntry to create the pair on first use. Encryption
 * then uses the certificate's public key and decryption the private key, with ciphertext carried
 * as Base64 using DEFAULT flags. The SDK level picks how the key is created: KeyPairGeneratorSpec
 * from API 18 to 22, a spec built through reflection from API 23 on, and nothing below API 18. The
 * class also exposes the constant empty, which CipherUtil.sortedDigest appends to its input.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class KeystoreCipher {
    private static final String reservedValue = Base64DecryptUtils.decrypt(new byte[]{}, 47);
    private static final String reservedText = Base64DecryptUtils.decrypt(new byte[]{}, 7);
    private static final String reservedLabel = Base64DecryptUtils.decrypt(new byte[]{}, 132);
    private static final String reservedEntry = HexDecryptUtils.decrypt(new byte[]{}, 224);
    /**
     * Set once at class load from decodeEmptyString; CipherUtil.sortedDigest reads it.
     */
    public static final String empty = decodeEmptyString();

    public KeystoreCipher() {
    }

    /**
     * Static synchronized, so it shares the class lock with decryptWithKeystore and two threads
     * cannot both find the alias missing and generate a pair at the same time.
     */
    public static synchronized String encryptWithKeystore(Context context, String src) throws Exception {
        Cipher input = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 107));
        KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 152));
        // Loading with null initialises the KeyStore without an input stream or password.
        keyStore.load(null);
        // ensureKeyEntry swallows its own errors, so a missing key first shows up in the
        // certificate lookup below.
        ensureKeyEntry(context, keyStore);
        Certificate cert = keyStore.getCertificate(Base64DecryptUtils.decrypt(new byte[]{}, 206));
        // A null certificate covers devices below API 18 and failed key creation; callers then get
        // null instead of an exception.
        if(cert != null) {
            input.init(Cipher.ENCRYPT_MODE, cert.getPublicKey());
            byte[] bts = input.doFinal(src.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 62)));
            // Base64.DEFAULT wraps long output across lines; decryptWithKeystore decodes with the
            // same flag.
            return Base64.encodeToString(bts, Base64.DEFAULT);
        } else {
            return null;
        }
    }

    /**
     * Failures are not turned into null here: any exception from the KeyStore, the key lookup or
     * the Cipher reaches the caller.
     */
    public static synchronized String decryptWithKeystore(Context context, String dec) throws Exception {
        Cipher output = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 125));
        KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 153));
        keyStore.load(null);
        ensureKeyEntry(context, keyStore);
        // The private key is fetched with a null password.
        PrivateKey pk = (PrivateKey)keyStore.getKey(Base64DecryptUtils.decrypt(new byte[]{}, 25), null);
        output.init(Cipher.DECRYPT_MODE, pk);
        byte[] bytes = output.doFinal(Base64.decode(dec, Base64.DEFAULT));
        return new String(bytes, HexDecryptUtils.decrypt(new byte[]{}, 194));
    }

    /**
     * Builds the string from an empty byte array with a named charset; if the charset lookup
     * throws, the error is logged and rc keeps its initial value.
     */
    private static String decodeEmptyString() {
        byte[] b = new byte[]{};
        String rc = "";

        try {
            rc = new String(b, Base64DecryptUtils.decrypt(new byte[]{}, 28));
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 242), e.getMessage());
        }

        return rc;
    }

    /**
     * The pair is created only when the alias is absent, so later calls reuse the stored entry.
     * Any Throwable, including a LinkageError from the reflective path, is logged and swallowed.
     */
    private static void ensureKeyEntry(Context context, KeyStore keyStore) {
        try {
            if(!keyStore.containsAlias(Base64DecryptUtils.decrypt(new byte[]{}, 55))) {
                int sdkInt = Build.VERSION.SDK_INT;
                // Below API 18 the method returns without creating a key, so encryptWithKeystore
                // later finds no certificate.
                if(sdkInt < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    return;
                }

                if(sdkInt < Build.VERSION_CODES.M) {
                    createKeyPairLegacy(context);
                } else {
                    createKeyViaReflection();
                }
            }

        } catch (Throwable e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 172), e);
        }
    }

    /**
     * The certificate is valid from now until one year later, with serial 1337. The generated pair
     * is not kept here; the callers read it back from the KeyStore by alias.
     */
    @TargetApi(18)
    private static void createKeyPairLegacy(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 1);
        KeyPairGeneratorSpec spec = (new KeyPairGeneratorSpec.Builder(context)).setAlias(HexDecryptUtils.decrypt(new byte[]{}, 24)).setSubject(new X500Principal(HexDecryptUtils.decrypt(new byte[]{}, 234))).setSerialNumber(BigInteger.valueOf(1337L)).setStartDate(start.getTime()).setEndDate(end.getTime()).build();
        KeyPairGenerator gen = KeyPairGenerator.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 99), HexDecryptUtils.decrypt(new byte[]{}, 249));
        gen.initialize(spec);
        gen.generateKeyPair();
    }

    // Builds the key pair spec through reflection so that newer platform classes are resolved at runtime.
    private static void createKeyViaReflection() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        // Looks up a builder class by name and its (String, int) constructor; the int argument is
        // two int constants of a second class combined with bitwise OR.
        Class builderClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 214));
        if(builderClass != null) {
            Constructor cons = builderClass.getConstructor(new Class[]{String.class, Integer.TYPE});
            Class constantsClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 5));
            int firstFlag = constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 109)).getInt(null);
            int secondFlag = constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 9)).getInt(null);
            Object builder = cons.newInstance(new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 176), Integer.valueOf(secondFlag | firstFlag)});
            // Two String[] setters on the builder get values read from static fields of the
            // constants class, two values for the first setter and one for the second.
            Method setFirstOptions = builderClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 181), new Class[]{String[].class});
            String firstOption = (String)constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 142)).get(null);
            String secondOption = (String)constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 17)).get(null);
            setFirstOptions.invoke(builder, new Object[]{new String[]{firstOption, secondOption}});
            Method setSecondOptions = builderClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 53), new Class[]{String[].class});
            String thirdOption = (String)constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 64)).get(null);
            setSecondOptions.invoke(builder, new Object[]{new String[]{thirdOption}});
            Method buildMethod = builderClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 205), new Class[0]);
            // build() yields the spec that is later passed to the generator's init method as an
            // AlgorithmParameterSpec.
            Object spec = buildMethod.invoke(builder, new Object[0]);
            Class generatorClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 29));
            if(generatorClass == null) {
                return;
            }

            // A static factory taking two strings returns the KeyPairGenerator. Its init method is
            // then invoked reflectively with the spec before generateKeyPair, whose result is not
            // kept.
            Method factoryMethod = generatorClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 7), new Class[]{String.class, String.class});
            KeyPairGenerator generator = (KeyPairGenerator)factoryMethod.invoke(null, new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 52)});
            Method initMethod = generatorClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 0), new Class[]{AlgorithmParameterSpec.class});
            initMethod.invoke(generator, new Object[]{spec});
            generator.generateKeyPair();
        }

    }
}
