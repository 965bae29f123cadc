/*
 * Base class for the view animations above. It holds one AnimatorSet along with the duration and
 * repeat settings. Subclasses add their animators in playAnimation. Calls go animate (reset the
 * view, then build the set), then start, which pushes the repeat settings onto each child and runs
 * the set. Setters return this so they can be chained before start.
 */
package sdk.core.lib.common.module.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class NativeAd2 {

    /**
     * The duration is applied to the whole set in start, which overrides any per-child duration.
     */
    public long duration = 1000;
    /**
     * 0 means each child plays once. Subclasses may pass ValueAnimator.INFINITE.
     */
    public int repeatCount = 0;
    public int repeatMode;
    /**
     * One set is reused across calls. Calling playAnimation again adds more children to it rather
     * than replacing them.
     */
    public AnimatorSet animatorSet;

    /**
     * Implementations must add their animators to getAnimatorSet(), because start only configures
     * and runs that set.
     */
    public abstract void playAnimation(View target);

    public NativeAd2() {
        repeatMode = ValueAnimator.RESTART;
        animatorSet = new AnimatorSet();
    }

    public NativeAd2 setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public NativeAd2 animate(View target) {
        // The view is reset first so a shake or scale starts from its natural state, not from
        // where an earlier run stopped.
        resetView(target);
        playAnimation(target);
        return this;
    }

    public NativeAd2 setInterpolator(Interpolator interpolator) {
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public NativeAd2 setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    /**
     * Repeat settings sit on the individual ValueAnimators, because AnimatorSet has none of its
     * own. Setters called after start have no effect until start is called again.
     */
    public void start() {
        List<Animator> childAnimations = animatorSet.getChildAnimations();
        for (Animator animator : childAnimations) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).setRepeatCount(repeatCount);
                ((ValueAnimator) animator).setRepeatMode(repeatMode);
            }
        }
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public NativeAd2 setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public void cancel() {
        animatorSet.cancel();
    }

    /**
     * A null target is ignored. Otherwise alpha, scale, translation and rotation go back to their
     * identity values.
     */
    public void resetView(View target) {
        if (null != target) {
            target.setAlpha(1);
            target.setScaleX(1);
            target.setScaleY(1);
            target.setTranslationX(0);
            target.setTranslationY(0);
            target.setRotation(0);
            target.setRotationY(0);
            target.setRotationX(0);
        }
    }

    public boolean isRunning() {
        return animatorSet.isRunning();
    }
}
