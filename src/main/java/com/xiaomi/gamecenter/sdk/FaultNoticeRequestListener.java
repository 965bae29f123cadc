/*
 * Receives the outcome of the regular notice request that FaultNoticeTask makes when it shows no
 * fault page, and only logs it at debug level: a fixed message on success, or a fixed prefix
 * followed by the error text on failure.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.RequestListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class FaultNoticeRequestListener extends RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FaultNoticeTask task;

    public FaultNoticeRequestListener(FaultNoticeTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 212, new Class[0], void.class).a) {
            return;
        }
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{},72));
    }

    @Override
    public void onFailure(String errorMessage) {
        if (PatchProxy.a(new Object[]{errorMessage}, this, changeQuickRedirect, false, 213, new Class[]{String.class},
                void.class).a) {
            return;
        }
        // A null errorMessage is appended as the text "null" by string concatenation.
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{},248) + errorMessage);
    }
}
