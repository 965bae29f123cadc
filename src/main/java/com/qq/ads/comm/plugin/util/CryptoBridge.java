/*
 * Exposes token, remote-value and payload wrap and unwrap operations that each forward to
 * gdtadv.getobjresult with their own numeric id and cast the reply. It also resolves two
 * config-backed strings once, when the class loads. The static initializer reads SdkContext, so
 * the SDK context must be ready before any member of this class is first touched, including the
 * forwarding methods.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import yaq.gdtadv;

public class CryptoBridge {
    public static final String remoteValue;
    public static final String resolvedValue;
    /**
     * This runs before the static block below, since static initializers run in textual order.
     */
    public static final String template = String.format(Base64DecryptUtils.decrypt(new byte[0], 1), new Object[0]);

    // The bodies below are served by the native bridge.
    public static String getToken() {
        // The cast is the only check on the reply; a reply of another type fails here with
        // ClassCastException.
        return (String) gdtadv.getobjresult(260, 1, new Object[0]);
    }

    public static String getTokenFor(String str) {
        return (String) gdtadv.getobjresult(261, 1, str);
    }

    /**
     * The checked exceptions are declared for callers; the body itself only forwards the array.
     */
    public static byte[] wrapPayload(byte[] bArr) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(262, 1, bArr);
    }

    public static String getRemoteFor(String str) {
        return (String) gdtadv.getobjresult(263, 1, str);
    }

    public static byte[] unwrapPayload(byte[] bArr) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(264, 1, bArr);
    }

    static {
        String string = SdkContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[0], 91));
        remoteValue = string;
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank config entry yields
        // the built-in fallback, while remoteValue keeps the raw value, possibly null.
        resolvedValue = TextUtils.isEmpty(string) ? Base64DecryptUtils.decrypt(new byte[0], 156) : string;
    }
}
