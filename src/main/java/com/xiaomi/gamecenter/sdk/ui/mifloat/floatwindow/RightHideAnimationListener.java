/*
 * Marks a float view as RIGHT_HIDE when its animation starts. When the animation ends, it swaps
 * the icon image for a drawable looked up by name if the icon is visible, then logs. Repeats are
 * ignored.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.view.animation.Animation;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class RightHideAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public RightHideAnimationListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The status changes at start with no PatchProxy check, and this listener never sets it
        // back.
        this.floatView.status = MiFloatView.STATUS.RIGHT_HIDE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1305, new Class[]{Animation.class}, Void.TYPE).a) {
            return;
        }
        // The swap is skipped when the icon is INVISIBLE or GONE, so a hidden icon keeps its old
        // drawable; LeftHideAnimationListener does no such swap.
        if (MiFloatView.getIconView(this.floatView).getVisibility() == View.VISIBLE) {
            // The drawable id is resolved through ResourceUtils against the view's context each
            // time an animation ends here.
            MiFloatView.getIconView(this.floatView).setImageResource(ResourceUtils.getDrawableId(this.floatView.getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 96)));
        }
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 54));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
