package renbezo.core.core.core.core.renbezo;

import android.view.View;

/**
 * The pulse animation of an ad's button, under the names the splash uses.
 */
public class ButtonAnimator extends sdk.core.lib.common.module.animation.ALiYunUploader {
    public ButtonAnimator(boolean fromZero) {
        super(fromZero);
    }

    public void setTarget(View target) {
        animate(target);
    }

    public void stop() {
        cancel();
    }
}
