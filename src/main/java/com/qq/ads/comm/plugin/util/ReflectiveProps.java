/*
 * Probes once, by reflection, whether a class method returns an expected value, and caches that
 * flag. The flag gates both a reflectively read property string and a secure-settings integer.
 * invokeReflective is the shared lookup that turns a key into a string, returning the caller's
 * default whenever the reflective call throws. Both caches are plain static fields, filled on
 * first use and never cleared.
 */
package com.qq.ads.comm.plugin.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.lang.reflect.Method;

public class ReflectiveProps {
    public static Boolean cachedFlag;
    public static String cachedProp;

    public static String getCachedProp() {
        String str = cachedProp;
        if (str == null) {
            if (!isReflectionAvailable()) {
                // Caching the empty string means a failed probe is not retried on later calls.
                str = "";
                cachedProp = "";
            } else {
                // The second argument is the default that comes back if the reflective call fails.
                str = invokeReflective(Base64DecryptUtils.decrypt(new byte[0], 26), Base64DecryptUtils.decrypt(new byte[0], 71));
                cachedProp = str;
            }
        }
        return str;
    }

    // Calls a static String(String) method looked up by reflection; falls back to the given default on failure.
    public static String invokeReflective(String str, String str2) {
        // A null or empty key skips the lookup and returns the default unchanged.
        if (!TextUtils.isEmpty(str)) {
            String decrypt = Base64DecryptUtils.decrypt(new byte[0], 202);
            String decrypt2 = HexDecryptUtils.decrypt(new byte[0], 154);
            try {
                Class<?> cls = Class.forName(decrypt);
                // The class object is passed as receiver, which Method.invoke ignores for a static
                // method.
                str2 = (String) cls.getDeclaredMethod(decrypt2, new Class[]{String.class}).invoke(cls, new Object[]{str});
                Logger2.log(HexDecryptUtils.decrypt(new byte[0], 79) + str2, new Object[0]);
            } catch (Throwable th) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 78) + th.getMessage());
            }
        }
        return str2;
    }

    public static int getSettingInt() {
        if (isReflectionAvailable()) {
            // -1 comes back both when the probe fails and when the setting is absent, so callers
            // cannot tell these cases apart.
            return Settings.Secure.getInt(SdkContext.getInstance().getApplicationContext().getContentResolver(), HexDecryptUtils.decrypt(new byte[0], 210), -1);
        }
        return -1;
    }

    public static boolean isReflectionAvailable() {
        Boolean bool = cachedFlag;
        if (bool != null) {
            return bool.booleanValue();
        }
        try {
            Class<?> cls = Class.forName(Base64DecryptUtils.decrypt(new byte[0], 45));
            Method method = cls.getMethod(Base64DecryptUtils.decrypt(new byte[0], 106), (Class[]) null);
            method.setAccessible(true);
            // Calling equals on the expected string makes a null return count as false.
            cachedFlag = Boolean.valueOf(Base64DecryptUtils.decrypt(new byte[0], 57).equals(method.invoke(cls, (Object[]) null)));
        } catch (Exception unused) {
            // Any failure, such as a missing class or method, is cached as false and never
            // retried.
            cachedFlag = Boolean.FALSE;
        }
        return cachedFlag.booleanValue();
    }
}
