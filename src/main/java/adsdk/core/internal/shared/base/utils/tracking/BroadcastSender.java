/*
 * Sends one of two fixed broadcast actions from the application context, chosen by the
 * isSdcardEnable flag. The two methods differ only in which decryption helper produces the action
 * strings.
 */
package adsdk.core.internal.shared.base.utils.tracking;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.core.impl.base.common.utils.AppContextProvider;

public class BroadcastSender {
    /**
     * The Intent carries only an action and no extras, so receivers learn just which of the two
     * states was reported.
     */
    public static void sendBase64Broadcast(boolean isSdcardEnable) {
        if (isSdcardEnable) {
            AppContextProvider.getApplication().sendBroadcast(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 0)));
        } else {
            AppContextProvider.getApplication().sendBroadcast(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 41)));
        }
    }

    public static void sendHexBroadcast(boolean isSdcardEnable) {
        if (isSdcardEnable) {
            AppContextProvider.getApplication().sendBroadcast(new Intent(HexDecryptUtils.decrypt(new byte[]{}, 64)));
        } else {
            AppContextProvider.getApplication().sendBroadcast(new Intent(HexDecryptUtils.decrypt(new byte[]{}, 135)));
        }
    }
}
