package adsdk.core.internal.module.common.utils.resolve;

import android.content.Context;

/**
 * Resolves the number reported for a click-info field (the field's own value).
 */
public class ValueResolver {
    public static int resolve(Context context, int value) {
        return value;
    }
}
