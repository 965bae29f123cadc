/*
 * A shake effect that moves one property of the target view back and forth with shrinking swings.
 */
package sdk.core.lib.common.module.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class ActivityHolder extends NativeAd2 {

    @Override
    public void playAnimation(View target) {
        // The keyframes swing to ±10, then ±6, then ±3, and return to 0, so the view ends where it
        // started.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, HexDecryptUtils.decrypt(new byte[]{}, 36),
                        0, 10, -10, 6, -6, 3, -3, 0)
        );
    }
}
