/*
 * Drives a float view through one animation in two steps. On start it marks the view as animating,
 * sets its status to DISABLE and turns off enabled and clickable. On end it re-enables the view,
 * clears the animating flag and sets status NORMAL. It then tells the view's float listener the
 * animation finished and makes the background transparent. Each callback returns at once if
 * PatchProxy reports the call as handled.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.animation.Animation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class DisableAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public DisableAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1311, new Class[]{Animation.class}, Void.TYPE).a) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 14));
        // Setting the animating flag first means FloatClickListener drops taps for the whole
        // animation, since it checks isAnimating before forwarding a click.
        MiFloatView.setAnimating(this.floatView, true);
        this.floatView.status = MiFloatView.STATUS.DISABLE;
        this.floatView.setEnabled(false);
        this.floatView.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1312, new Class[]{Animation.class}, Void.TYPE).a) {
            return;
        }
        Logger.i(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 240));
        // The view is enabled and back in NORMAL before the float listener hears
        // onAnimationFinished, so that callback sees a view that is no longer animating.
        this.floatView.setEnabled(true);
        MiFloatView.setAnimating(this.floatView, false);
        this.floatView.status = MiFloatView.STATUS.NORMAL;
        MiFloatView.getFloatListener(this.floatView).onAnimationFinished();
        this.floatView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Repeats need no change; the status set in onAnimationStart stays in place.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
