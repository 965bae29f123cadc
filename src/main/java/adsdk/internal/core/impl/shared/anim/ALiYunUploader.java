package adsdk.internal.core.impl.shared.anim;

import android.view.View;

/**
 * The pulse animation of an ad's button, under the names the banner view uses.
 */
public class ALiYunUploader extends sdk.core.lib.common.module.animation.ALiYunUploader {
    public ALiYunUploader(boolean fromZero) {
        super(fromZero);
    }

    public void attach(View target) {
        animate(target);
    }

    public void release() {
        cancel();
    }
}
