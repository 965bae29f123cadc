/*
 * A focus-change listener, bound to a MiVerifyActivity, that writes an error-level log line each
 * time a view gains focus. Losing focus is ignored.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * Focus listener that logs the view which gains focus.
 */
public class MiVerifyFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiVerifyActivity activity;

    public MiVerifyFocusListener(MiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (PatchProxy.a(new Object[]{view, Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1043, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).a) {
            return;
        }
        // Only gaining focus is logged; the message is a fixed prefix followed by the view's
        // toString().
        if (hasFocus) {
            String tag = HexDecryptUtils.decrypt(new byte[]{}, 59);
            Logger.e(tag, HexDecryptUtils.decrypt(new byte[]{}, 205) + view);
        }
    }
}
