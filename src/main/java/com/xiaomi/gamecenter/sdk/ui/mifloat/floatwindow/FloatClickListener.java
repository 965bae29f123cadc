/*
 * Forwards a click on a float view to that view's float listener. It does so only when no
 * animation is running, the status is not NOTHING_CAN_DO and a listener is set; otherwise the tap
 * is dropped. Each click is logged together with the current listener.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class FloatClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public FloatClickListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.a(new Object[]{v}, this, changeQuickRedirect, false, 1309, new Class[]{View.class}, Void.TYPE).a) {
            return;
        }
        // The listener is logged before the null check, so a missing listener still shows up in
        // the log as the text null.
        Logger.d(MiFloatView.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 70) + MiFloatView.getFloatListener(this.floatView));
        // DisableAnimationListener keeps the animating flag set for the length of its animation,
        // so taps during that time fall through here.
        if (!MiFloatView.isAnimating(this.floatView) && this.floatView.status != MiFloatView.STATUS.NOTHING_CAN_DO && MiFloatView.getFloatListener(this.floatView) != null) {
            MiFloatView.getFloatListener(this.floatView).onFloatClick();
        }
    }
}
