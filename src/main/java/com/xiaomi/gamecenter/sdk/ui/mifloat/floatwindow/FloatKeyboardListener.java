/*
 * Relays soft keyboard show and hide events, with the keyboard height, from the
 * AndroidBug54971Workaround listener interface to the keyboard listener held by a float view. Each
 * event is logged with its height first. It is passed on unchanged only if the view currently has
 * a keyboard listener; with none set, the event is only logged.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

public class FloatKeyboardListener implements AndroidBug54971Workaround.SoftKeyboardListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public FloatKeyboardListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onSoftKeyboardShown(int height) {
        // The height is boxed into an Integer so it fits PatchProxy's Object array; if PatchProxy
        // reports the call handled, neither logging nor relaying happens.
        if (PatchProxy.a(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 1303, new Class[]{Integer.TYPE}, Void.TYPE).a) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 251) + height);
        // With no keyboard listener on the view the event goes no further than the log line above.
        if (MiFloatView.getKeyboardListener(this.floatView) != null) {
            MiFloatView.getKeyboardListener(this.floatView).onSoftKeyboardShown(height);
        }
    }

    @Override
    public void onSoftKeyboardHidden(int height) {
        if (PatchProxy.a(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 1304, new Class[]{Integer.TYPE}, Void.TYPE).a) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 80) + height);
        // Hidden events take the same null-guarded path as shown events and pass on the height the
        // workaround reported.
        if (MiFloatView.getKeyboardListener(this.floatView) != null) {
            MiFloatView.getKeyboardListener(this.floatView).onSoftKeyboardHidden(height);
        }
    }
}
