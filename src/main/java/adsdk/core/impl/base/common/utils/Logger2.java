/*
 * Reads an identifier by reflectively calling a static method that takes a Context, logs the
 * value, and returns it.
 */
package adsdk.core.impl.base.common.utils;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.reflect.Method;

import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;

public class Logger2 {

    // Reads the identifier through a reflected static method and logs it; returns null if the lookup fails.
    public static String fetchIdentifier(Context ctx) {
        String result = null;
        try {
            // The class and method names are decoded at runtime. Any failure in the lookup, the
            // invoke or the String cast leaves result null, and that null is returned.
            Class<?> c = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 56));
            Method method = c.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 81), Context.class);
            result = (String) method.invoke(null, ctx);
        } catch (Exception ignore) {
            return result;
        }
        // Logging failures are swallowed, so a value that was read successfully is still returned.
        try {
            AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 223),
                    Base64DecryptUtils.decrypt(new byte[]{}, 154) + result);
        } catch (Exception ignore) {
        }
        return result;
    }
}
