/*
 * Resolves Android resource ids by type and name inside the app's own package, using the context
 * from AppContextProvider. Each wrapper fixes the resource type, some with a string built at run
 * time by the decrypt utilities, and getIntArray reads an int[] field by reflection from a class
 * whose name starts with the package name.
 */
package Listener.ads.sdk.core.internal.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;

import adsdk.core.impl.base.common.utils.AppContextProvider;

public class KeywordMatcher {
    public static int getIdentifier(String type, String name) {
        Context context = AppContextProvider.getContext();
        // getIdentifier returns 0 when nothing matches, so an unknown name gives 0 rather than an
        // exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The template views' names for a view id, a layout and a drawable by name. */
    public static int getId(String name) {
        return getIdentifier("id", name);
    }

    public static int getLayoutId(String name) {
        return getIdentifier("layout", name);
    }

    public static int getResourceId(String name) {
        return getIdentifier("drawable", name);
    }

    public static int getStyleId(String name) {
        return getIdentifier("style", name);
    }

    /**
     * The numbered wrappers get their type string from the decrypt utilities at run time, then
     * resolve the name against it as the named wrappers do.
     */
    public static int getIdentifier1(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 118), name);
    }

    public static int getIdentifier2(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 202), name);
    }

    public static int getIdentifier3(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 41), name);
    }

    public static int getIdentifier4(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 211), name);
    }

    public static int getIdentifier5(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 228), name);
    }

    public static int getIdentifier6(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 214), name);
    }

    public static int getIdentifier7(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 75), name);
    }

    public static int getIdentifier8(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 183), name);
    }

    // Looks up an int[] field by name on a class derived from the package name; empty on any failure
    public static int[] getIntArray(Context context, String name) {
        try {
            // Only public fields are scanned, field.get(null) reads a static value, and the first
            // field with a matching name wins.
            for (Field field : Class.forName(context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 61)).getFields()) {
                if (TextUtils.equals(field.getName(), name)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable throwable) {
        }
        return new int[0];
    }
}
