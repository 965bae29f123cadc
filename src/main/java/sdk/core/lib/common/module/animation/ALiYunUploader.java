/*
 * A property animation that drives two view properties from 0 to 1 together, reshaped by a custom
 * piecewise curve so the motion overshoots and settles back to 1. The constructor sets a 1250 ms
 * duration that repeats forever from the start. NativeAd2.start copies those values onto the child
 * animators. fromZero chooses whether the first quarter holds at 0 and then rises, or holds near
 * 1.
 */
package sdk.core.lib.common.module.animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ALiYunUploader extends NativeAd2 {
    public boolean fromZero;

    public ALiYunUploader(boolean fromZero) {
        this.fromZero = fromZero;
        // These values are only stored here; they reach the animators when start runs.
        setDuration(1250).setRepeatCount(ValueAnimator.INFINITE).setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void playAnimation(View target) {
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(target, Base64DecryptUtils.decrypt(new byte[]{}, 168), 0f, 1f),
                ObjectAnimator.ofFloat(target, HexDecryptUtils.decrypt(new byte[]{}, 72), 0f, 1f));
        // The interpolator is set on the whole set, so it reshapes both property animators the
        // same way.
        getAnimatorSet().setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input < 0.24) {
                    return fromZero ? 0 : 1;
                } else if (0.24 <= input && input < 0.48) {
                    return fromZero ? 4.583f * (input - 0.24f) : 1 + 0.042f * (input - 0.24f);
                } else if (input >= 0.48 && input < 0.664f) {
                    // Each later segment starts where the one before ends: 1.1 at 0.48 falls to
                    // about 0.93 at 0.664, rises to 1.04 at 0.8, and falls to 0.955 at 0.88.
                    return 1.1f + (0.48f - input) * 0.924f;
                } else if (input >= 0.664f && input < 0.8f) {
                    return 0.93f + (input - 0.664f) * 0.81f;
                } else if (input >= 0.8f && input < 0.88f) {
                    return 1.04f + (0.8f - input) * 1.06f;
                } else if (input >= 0.85f && input <= 1f) {
                    return 0.955f + (input - 0.85f) * 0.3f;
                } else {
                    return input;
                }
            }
        });
    }

}
