package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.event2.AppContext;

/** Base64 helpers and the seed of the local-storage key. */
public class Base64Codec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /** Seed of the key the event store encrypts its rows with (the original seed is not in the tree). */
    public static String getDefaultKey() {
        return AppContext.getContext().getPackageName();
    }
}
