/*
 * Listens for broadcasts and, only for two actions whose names come from the decrypt helpers,
 * writes one of two messages to Logger2. Which message is logged depends on a third action
 * comparison, and every other broadcast is ignored.
 */
package com.xiaomi.onetrack.event2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

public final class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The filter passes only two action strings, so other intents delivered to this receiver
        // return without logging anything.
        if (action.equals(
                HexDecryptUtils.decrypt(new byte[]{}, 112)
        ) ||
                action.equals(
                        Base64DecryptUtils.decrypt(new byte[]{}, 137)
                )
        ) {
            String s;
            // The message depends on this separate comparison: a match logs the Hex-decoded text,
            // and any other action that passed the filter logs the Base64-decoded text.
            if (action.equals(
                    Base64DecryptUtils.decrypt(new byte[]{}, 34)
            )) {
                s = HexDecryptUtils.decrypt(new byte[]{}, 157);
            } else {
                s = Base64DecryptUtils.decrypt(new byte[]{}, 93);
            }
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 250), s);
        }
    }
}
